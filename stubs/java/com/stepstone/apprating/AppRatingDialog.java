// Replacement for the rating dialog library (not served), written from its callers:
// AppRatingDialog is the rating dialog and AppRatingDialog.Builder its builder; the activity that it
// is made for is the listener (RatingDialogListener) that its buttons answer to.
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

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class AppRatingDialog {
    protected final FragmentActivity activity;
    protected final Builder builder;

    protected AppRatingDialog(FragmentActivity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    /** Shows the dialog. */
    public void show() {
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

        final RatingDialogListener listener = (RatingDialogListener) activity;
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onPositiveButtonClicked((int) stars.getRating(), comment.getText().toString());
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    listener.onNegativeButtonClicked();
                } else {
                    listener.onNeutralButtonClicked();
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
    public static class Builder {
        protected int positive, negative, neutral;
        protected List<String> notes;
        protected int rating;
        protected int title, description, comment, hint;
        protected int starColor, noteColor, titleColor, descriptionColor, hintColor, commentColor, commentBackgroundColor;
        protected int animation;

        public Builder setPositiveButtonText(int positiveText) { positive = positiveText; return this; }
        public Builder setNegativeButtonText(int negativeText) { negative = negativeText; return this; }
        public Builder setNeutralButtonText(int neutralText) { neutral = neutralText; return this; }
        public Builder setNoteDescriptions(List<String> noteTexts) { notes = noteTexts; return this; }
        public Builder setDefaultRating(int defaultRating) { rating = defaultRating; return this; }
        public Builder setTitle(int titleText) { title = titleText; return this; }
        public Builder setDescription(int descriptionText) { description = descriptionText; return this; }
        public Builder setDefaultComment(int defaultComment) { comment = defaultComment; return this; }
        public Builder setHint(int hintText) { hint = hintText; return this; }
        public Builder setStarColor(int starColorId) { starColor = starColorId; return this; }
        public Builder setNoteDescriptionTextColor(int noteColorId) { noteColor = noteColorId; return this; }
        public Builder setTitleTextColor(int titleColorId) { titleColor = titleColorId; return this; }
        public Builder setDescriptionTextColor(int descriptionColorId) { descriptionColor = descriptionColorId; return this; }
        public Builder setHintTextColor(int hintColorId) { hintColor = hintColorId; return this; }
        public Builder setCommentTextColor(int commentColorId) { commentColor = commentColorId; return this; }
        public Builder setCommentBackgroundColor(int commentBackgroundColorId) { commentBackgroundColor = commentBackgroundColorId; return this; }
        public Builder setWindowAnimation(int animationStyle) { animation = animationStyle; return this; }

        /** Makes the dialog for the activity, which is its listener. */
        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
