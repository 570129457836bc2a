/*
 * Process-wide holder of the promo banner. The first getInstance call creates the single instance,
 * which at once starts a background fetch through BannerFetcher and keeps the result when it
 * reaches the main thread. getBanner returns null until a fetch has succeeded.
 */
package veldara.mastergunsmodformcpe;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

public class BannerManager {
    private static BannerManager instance;

    private Context context;

    private BannerInfo banner;

    private BannerManager(Context context) {
        this.context = context;

        new BannerFetchTask().execute();
    }

    public static BannerManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, since the instance outlives any one calling activity.
            instance = new BannerManager(context.getApplicationContext());
        }

        return instance;
    }

    public BannerInfo getBanner() {
        return banner;
    }

    private class BannerFetchTask extends AsyncTask<Void, Void, BannerInfo> {

        @Override
        protected BannerInfo doInBackground(Void... params) {
            return fetchBanner(params);
        }

        @Override
        protected void onPostExecute(BannerInfo bannerInfo) {
            storeBanner(bannerInfo);
        }

        /**
         * Runs on the worker thread; a failed fetch is logged and becomes null.
         */
        protected BannerInfo fetchBanner(Void... params) {
            BannerInfo result = null;
            try {
                result = BannerFetcher.fetch();
            } catch (IOException ex) {
                Log.e("Custom Banner Activity", "Error while loading banner content", ex);
                // Do nothing
            }
            return result;
        }

        /**
         * Runs on the main thread; a null result leaves any earlier banner in place, so a failure
         * never clears one.
         */
        protected void storeBanner(BannerInfo banner) {
            if (banner != null) {
                BannerManager.this.banner = banner;
            }
        }
    }
}
