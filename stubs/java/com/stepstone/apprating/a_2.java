// Replacement for the rating dialog library (not served), written from its callers:
// a_2 is the rating dialog and a_2.a_3 its builder; the activity that it is made for is the
// listener (com.stepstone.apprating.b.b) that its buttons answer to.
package com.stepstone.apprating;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.b.b;

import java.util.List;

public class a_2 {
    protected final FragmentActivity activity;
    protected final a_3 builder;

    protected a_2(FragmentActivity activity, a_3 builder) {
        this.activity = activity;
        this.builder = builder;
    }

    /** Shows the dialog. */
    public void a() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 32, 48, 0);

        layout.addView(text(activity.getString(builder.title), builder.titleColor, 20));
        layout.addView(text(activity.getString(builder.description), builder.descriptionColor, 14));

        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(builder.notes.size());
        stars.setStepSize(1);
        stars.setProgressTintList(ColorStateList.valueOf(color(builder.starColor)));
        layout.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        final TextView note = text("", builder.noteColor, 16);
        layout.addView(note);
        stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                int stars = (int) rating;
                note.setText(stars > 0 ? builder.notes.get(stars - 1) : "");
            }
        });
        stars.setRating(builder.rating);

        final EditText comment = new EditText(activity);
        comment.setHint(builder.hint);
        comment.setHintTextColor(color(builder.hintColor));
        comment.setText(builder.comment);
        comment.setTextColor(color(builder.commentColor));
        comment.setBackgroundColor(color(builder.commentBackgroundColor));
        layout.addView(comment);

        final b listener = (b) activity;
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.a((int) stars.getRating(), comment.getText().toString());
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    listener.b_();
                } else {
                    listener.b();
                }
            }
        };

        AlertDialog dialog = new AlertDialog.Builder(activity, android.support.v7.appcompat.R.style.Theme_AppCompat_Dialog_Alert)
                .setView(layout)
                .setPositiveButton(builder.positive, onClick)
                .setNegativeButton(builder.negative, onClick)
                .setNeutralButton(builder.neutral, onClick)
                .create();
        dialog.getWindow().setWindowAnimations(builder.animation);
        dialog.show();
    }

    protected TextView text(String value, int colorId, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(color(colorId));
        view.setTextSize(sizeSp);
        return view;
    }

    protected int color(int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    /** The builder: each setter takes a resource id (or the notes and the default rating). */
    public static class a_3 {
        protected int positive, negative, neutral;
        protected List<String> notes;
        protected int rating;
        protected int title, description, comment, hint;
        protected int starColor, noteColor, titleColor, descriptionColor, hintColor, commentColor, commentBackgroundColor;
        protected int animation;

        public a_3 f(int positiveText) { positive = positiveText; return this; }
        public a_3 g(int negativeText) { negative = negativeText; return this; }
        public a_3 h(int neutralText) { neutral = neutralText; return this; }
        public a_3 a(List<String> noteTexts) { notes = noteTexts; return this; }
        public a_3 a(int defaultRating) { rating = defaultRating; return this; }
        public a_3 b(int titleText) { title = titleText; return this; }
        public a_3 c(int descriptionText) { description = descriptionText; return this; }
        public a_3 d(int defaultComment) { comment = defaultComment; return this; }
        public a_3 e(int hintText) { hint = hintText; return this; }
        public a_3 i(int starColorId) { starColor = starColorId; return this; }
        public a_3 j(int noteColorId) { noteColor = noteColorId; return this; }
        public a_3 k(int titleColorId) { titleColor = titleColorId; return this; }
        public a_3 l(int descriptionColorId) { descriptionColor = descriptionColorId; return this; }
        public a_3 m(int hintColorId) { hintColor = hintColorId; return this; }
        public a_3 n(int commentColorId) { commentColor = commentColorId; return this; }
        public a_3 o(int commentBackgroundColorId) { commentBackgroundColor = commentBackgroundColorId; return this; }
        public a_3 p(int animationStyle) { animation = animationStyle; return this; }

        /** Makes the dialog for the activity, which is its listener. */
        public a_2 a(FragmentActivity activity) {
            return new a_2(activity, this);
        }
    }
}
