package veldara.mastergunsmodformcpe;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

/**
 * The start (see README): the app under Robolectric as Android runs it, the Application from the
 * manifest, then the launcher activity, with the promo server stand-in running; prints the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        PromoServer server = PromoServer.startAsProxy(Paths.get(PromoServer.DEFAULT_FOLDER));
        OsnovnaActivity activity = AppRunner.launch();
        PageFragment page = AppRunner.page(activity, 0);
        // The wait's result is ignored; if no banner arrives within 20 s, the run goes on and
        // prints none.
        AppRunner.waitFor(() -> BannerManager.getInstance(activity).getBanner() != null);

        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", page " + (activity.pager.getCurrentItem() + 1)
                + " of " + activity.pager.getAdapter().getCount() + ", dots: " + activity.tabs.getTabCount());
        // The size comes from the page item's own bitmap rather than from the ImageView.
        System.out.println("Picture: " + page.item.getPicture().getWidth() + "x" + page.item.getPicture().getHeight());
        System.out.println("Text: " + page.textView.getText());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        BannerInfo banner = BannerManager.getInstance(activity).getBanner();
        System.out.println("Promo banner fetched: " + (banner == null ? "none" : banner.getTitle() + " / " + banner.getImageUrl()));
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // Only log tags starting with these two prefixes are printed; all other log lines are
            // skipped.
            if (log.tag.startsWith("YandexMetrica") || log.tag.startsWith("StartApp")) {
                System.out.println("Log " + log.tag + ": " + log.msg);
            }
        }
        server.stop();
    }
}
