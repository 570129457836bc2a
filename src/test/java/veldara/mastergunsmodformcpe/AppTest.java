/*
 * Robolectric tests of the launcher screen, driven through AppRunner. The first test launches it
 * and checks the Application class, the page and dot counts and the swipe toast. The second test
 * walks every page in order. It compares each shown bitmap with the asset at the same index of the
 * pics listing and each text with the same entry of the texts array. The walk relies on the
 * pictures and texts lining up by index, and on only the last page carrying a download button.
 */
package veldara.mastergunsmodformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startShowsOnePagePerPictureWithDotsAndTheSwipeToast() {
        OsnovnaActivity activity = AppRunner.launch();

        assertTrue(activity.getApplication() instanceof Appmetra);
        // Five pages and five tabs, so each page has exactly one dot.
        assertEquals(5, activity.pager.getAdapter().getCount());
        assertEquals(5, activity.tabs.getTabCount());
        assertEquals(activity.getString(R.string.swipe_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipingShowsEachPictureAndTextAsksAdsAndStartsTheBannerOnPageThree() throws Exception {
        OsnovnaActivity activity = AppRunner.launch();
        String[] texts = activity.getResources().getStringArray(R.array.texts);
        String[] pictures = activity.getAssets().list("pics");

        for (int i = 0; i < texts.length; i++) {
            PageFragment page = AppRunner.page(activity, i);
            Bitmap shown = ((BitmapDrawable) page.imageView.getDrawable()).getBitmap();
            // sameAs compares size and pixels, so the page must show the asset decoded at its own
            // size.
            assertTrue(shown.sameAs(BitmapFactory.decodeStream(activity.getAssets().open("pics/" + pictures[i]))));
            assertEquals(texts[i], page.textView.getText().toString());
            assertEquals(i, activity.tabs.getSelectedTabPosition());
            if (i < texts.length - 1) {
                assertNull(page.downloadButton);
            } else {
                assertNotNull(page.downloadButton);
            }
        }

        // pages 0 to 4 were made: all but 0 and 3 ask for an ad, page 3 starts the banner
        assertEquals(3, ShadowLog.getLogsForTag("StartAppAd").size());
        // getNextStartedActivity takes the oldest recorded start, so the banner screen must be the
        // first activity started during this walk.
        assertEquals(CustomBannerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
