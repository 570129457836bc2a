package veldara.mastergunsmodformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PromoServer server;

    @Before
    public void forgetPrefetchedBanner() throws Exception {
        // The field is static, so it is set with a null target; this keeps a banner left by an
        // earlier test in the same JVM from carrying over.
        Field instance = BannerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bannerShowsTheServedPromoCountsDownAndOpensItsLink() throws Exception {
        Path promo = folder.newFolder("promo").toPath();
        // The markup carries the parts the assertions below read: the title from the h2 and the
        // text from the p inside home_text, the link from the anchor and the image from its img.
        Files.write(promo.resolve("index.html"), ("<div class='home_text'><h2>Own title</h2><p>Own text</p></div>"
                + "<a href='https://example.org/own'><img src='own.png'></a>").getBytes(StandardCharsets.UTF_8));
        Files.copy(Paths.get(PromoServer.DEFAULT_FOLDER, "promo", "promo.png"), promo.resolve("own.png"));
        server = PromoServer.startAsProxy(folder.getRoot().toPath());

        CustomBannerActivity activity = Robolectric.buildActivity(CustomBannerActivity.class).setup().get();

        assertTrue(AppRunner.waitFor(() -> activity.logoView.getDrawable() != null));
        assertEquals("Own title", activity.titleView.getText().toString());
        assertEquals("Own text", activity.descriptionView.getText().toString());
        // The relative own.png is resolved against the promo page's address, so the URL names the
        // banner host rather than the local proxy.
        assertEquals("http://banners.example/promo/own.png", activity.banner.getImageUrl());
        // The test takes the copied promo.png to have 0xFF009688 at its top-left pixel, which ties
        // the shown bitmap to the served file.
        assertEquals(0xFF009688, ((BitmapDrawable) activity.logoView.getDrawable()).getBitmap().getPixel(0, 0));

        assertEquals(View.GONE, activity.closeButton.getVisibility());
        // The close button stays hidden until the countdown ends. waitFor advances the looper
        // clock 50 ms per round for up to 20 s; after that the progress layout must be gone and
        // the counter must read 0.
        assertTrue(AppRunner.waitFor(() -> activity.closeButton.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(R.id.banner_layout_progress).getVisibility());
        assertEquals("0", ((TextView) activity.findViewById(R.id.banner_textview_progress)).getText().toString());

        activity.downloadButton.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/own", opened.getDataString());

        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerStaysUpEmptyAndLogsWhenNothingIsServed() throws Exception {
        server = PromoServer.startAsProxy(folder.getRoot().toPath());

        CustomBannerActivity activity = Robolectric.buildActivity(CustomBannerActivity.class).setup().get();

        // the prefetch and the screen's own fetch both fail and log
        assertTrue(AppRunner.waitFor(() -> ShadowLog.getLogsForTag("Custom Banner Activity").size() == 2));
        // Delivers any main-thread work queued behind the second log line before the fields are
        // read.
        AppRunner.idle();
        // With no banner, both texts stay empty, the screen stays open, and a click on the main
        // layout starts nothing.
        assertNull(activity.banner);
        assertEquals("", activity.titleView.getText().toString());
        assertEquals("", activity.descriptionView.getText().toString());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.banner_main_layout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a page without the banner's parts, such as a network's sign-in page, is an error the callers catch
        Files.write(folder.newFolder("promo").toPath().resolve("index.html"), "<p>Sign in</p>".getBytes(StandardCharsets.UTF_8));
        // The fetcher is called directly, outside any screen, to show that a served page without
        // the banner's parts ends in IOException.
        assertThrows(IOException.class, BannerFetcher::fetch);
    }
}
