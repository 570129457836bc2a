/*
 * Robolectric tests of the last page's download and its rating dialog. The first test delivers the
 * storage permission answer for request code 104 by hand. A denial leaves no file and no dialog. A
 * grant runs the copy as an AsyncTask, which finishBackground waits for; the file must then match
 * the asset byte for byte, one media-scan broadcast must name it, and the rating dialog must show.
 * The other two tests open the dialog through showRateDialog. They search its views recursively
 * for its texts, the hint and the star bar, and click each button to see what the activity does.
 */
package veldara.mastergunsmodformcpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Passed back to onRequestPermissionsResult as the system would list the requested permission.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void downloadAsksPermissionThenCopiesTheModScansItAndShowsTheRating() throws Exception {
        OsnovnaActivity activity = AppRunner.launch();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File file = new File(downloads, "weapon.modpkg");

        AppRunner.page(activity, 4).downloadButton.performClick();
        // Robolectric only records the request, so nothing is copied until a result is delivered
        // by hand below.
        assertEquals(104, shadowOf(activity).getLastRequestedPermission().requestCode);
        AppRunner.idle();
        assertFalse(file.exists());

        // After a denial, finishBackground still drains the serial AsyncTask queue, so a copy
        // started anyway would have written the file before the check.
        activity.onRequestPermissionsResult(104, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        AppRunner.finishBackground();
        assertFalse(file.exists());
        assertNull(ShadowDialog.getLatestDialog());

        // The grant is first recorded in the shadow application, so a permission check made
        // afterwards agrees with the result delivered next.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(104, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});

        AppRunner.finishBackground();
        try (InputStream asset = activity.getAssets().open("download/weapon.modpkg")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        assertEquals(activity.getString(R.string.download_finish), ShadowToast.getTextOfLatestToast());
        // only the shown page copies, though its neighbour's fragment is live too
        assertEquals(1, shadowOf(activity.getApplication()).getBroadcastIntents().size());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratingDialogShowsItsTextsAndStarsAndTheNoteFollowsTheRating() {
        OsnovnaActivity activity = AppRunner.launch();
        // Opens the dialog directly, without going through the download.
        AppRunner.page(activity, 4).showRateDialog();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] notes = activity.getResources().getStringArray(R.array.dialog_notes);

        // notes[2] is the note for the default of three stars, because a rating of n shows notes[n
        // - 1].
        assertTrue(texts(dialog).containsAll(Arrays.asList(activity.getString(R.string.dialog_rate_title),
                activity.getString(R.string.dialog_rate_description), notes[2],
                activity.getString(R.string.dialog_rate_default_comment))));
        assertEquals(activity.getString(R.string.dialog_rate_hint), views(dialog, EditText.class).get(0).getHint());
        RatingBar stars = views(dialog, RatingBar.class).get(0);
        assertEquals(5, stars.getNumStars());
        // Zero tolerance: the default rating must be exactly three.
        assertEquals(3f, stars.getRating(), 0f);

        // Setting five stars fires the change listener, so the shown note becomes notes[4] and
        // notes[2] disappears.
        stars.setRating(5);
        assertTrue(texts(dialog).contains(notes[4]));
        assertFalse(texts(dialog).contains(notes[2]));
    }

    @Test
    public void ratingButtonsAnswerThroughTheActivity() {
        OsnovnaActivity activity = AppRunner.launch();
        PageFragment last = AppRunner.page(activity, 4);
        shadowOf(activity).getNextStartedActivity(); // the banner, started on the way

        // Neutral only closes the dialog: no activity starts and the screen stays.
        assertEquals(activity.getString(R.string.neutral_button), click(last, DialogInterface.BUTTON_NEUTRAL));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Positive opens this package's store page while the activity stays open.
        assertEquals(activity.getString(R.string.positive_button), click(last, DialogInterface.BUTTON_POSITIVE));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=veldara.mastergunsmodformcpe", market.getDataString());
        assertFalse(activity.isFinishing());

        // Negative is tried last because it finishes the activity.
        assertEquals(activity.getString(R.string.negative_button), click(last, DialogInterface.BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    /** Shows the rating dialog, clicks one of its buttons and gives the button's text. */
    private static String click(PageFragment page, int which) {
        // Each call shows a fresh dialog, so the button is taken from the latest one.
        page.showRateDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = dialog.getButton(which).getText().toString();
        dialog.getButton(which).performClick();
        // The click's dismissal is posted to the main looper, so it must be idled before isShowing
        // is checked.
        AppRunner.idle();
        assertFalse(dialog.isShowing());
        return text;
    }

    private static List<String> texts(View root) {
        return views(root, TextView.class).stream().map(text -> text.getText().toString()).collect(Collectors.toList());
    }

    /**
     * Depth-first walk that lists the root before its children and children in index order, so
     * get(0) is the first match in layout order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (type.isInstance(root)) {
            result.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return result;
    }
}
