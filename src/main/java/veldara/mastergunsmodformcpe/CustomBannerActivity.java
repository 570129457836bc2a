/*
 * Full-screen promo banner screen. It takes the banner cached by BannerManager or, if none is
 * cached yet, fetches one itself in a background task. It then shows the image through Picasso,
 * falling back to a bundled drawable, plus the title and description. Tapping the layout or the
 * download button opens the banner link. A second background task counts down five seconds,
 * updating a progress label each second, and then hides the progress layout and makes the close
 * button visible.
 */
package veldara.mastergunsmodformcpe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class CustomBannerActivity extends AppCompatActivity {

    protected ImageView logoView;
    protected ImageView closeButton;
    protected Button downloadButton;
    protected TextView titleView;
    protected TextView descriptionView;

    /**
     * Null until a banner is available; the click handlers check it, so taps before loading do
     * nothing.
     */
    protected BannerInfo banner = null;

    /**
     * Passes no extras, because the banner is looked up in onCreate.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomBannerActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_custom);

        // The whole banner layout acts as a link, the same as the download button.
        findViewById(R.id.banner_main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (banner != null) {
                    openUrl(banner.getLink());
                }
            }
        });

        logoView = findViewById(R.id.banner_logo);

        closeButton = findViewById(R.id.banner_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downloadButton = findViewById(R.id.banner_download);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (banner != null) {
                    openUrl(banner.getLink());
                }
            }
        });

        titleView = findViewById(R.id.banner_title);
        descriptionView = findViewById(R.id.banner_description);

        // A cached banner is shown at once; otherwise a local fetch starts and the views stay
        // empty until it returns.
        banner = BannerManager.getInstance(this).getBanner();

        if (banner == null) {
            new BannerLoadTask().execute();
        } else {
            Picasso.with(this).load(banner.getImageUrl())
                    .error(R.drawable.android_logo).into(logoView);

            titleView.setText(banner.getTitle());
            descriptionView.setText(banner.getDescription());
        }

        // The countdown starts in both cases and does not wait for the banner; 5000 ms gives five
        // one-second ticks.
        new CountdownTask().execute(5000l);
    }

    /**
     * Opens the link with whichever app handles ACTION_VIEW for it; if none does, the failure is
     * only logged and the screen stays open.
     */
    protected void openUrl(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.e("Custom Banner Activity", "No app opens the banner link " + link, ex);
        }
    }

    private class BannerLoadTask extends AsyncTask<Void, Void, BannerInfo> {

        @Override
        protected BannerInfo doInBackground(Void... params) {
            return loadBanner(params);
        }

        @Override
        protected void onPostExecute(BannerInfo bannerInfo) {
            showBanner(bannerInfo);
        }

        /**
         * Worker-thread fetch; any IOException, including a page with no banner, becomes null.
         */
        protected BannerInfo loadBanner(Void... params) {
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
         * Runs on the main thread; on null the views keep their empty state. The result is kept
         * only in this activity, so BannerManager's cached banner is not set by it.
         */
        protected void showBanner(BannerInfo banner) {
            if (banner != null) {
                CustomBannerActivity.this.banner = banner;

                Picasso.with(CustomBannerActivity.this).load(CustomBannerActivity.this.banner.getImageUrl())
                        .error(R.drawable.android_logo).into(logoView);

                titleView.setText(CustomBannerActivity.this.banner.getTitle());
                descriptionView.setText(CustomBannerActivity.this.banner.getDescription());
            }
        }
    }

    /**
     * Counts down on a worker thread and reports the remaining whole seconds to the progress label
     * on the main thread.
     */
    private class CountdownTask extends AsyncTask<Long, Integer, Void> {
        private TextView progressText;
        private View progressLayout;

        @Override
        protected Void doInBackground(Long... params) {
            return countdown(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onCountdownFinished(aVoid);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        /**
         * Runs on the main thread before doInBackground, so the views are found before any
         * progress arrives.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressLayout = findViewById(R.id.banner_layout_progress);
            progressText = findViewById(R.id.banner_textview_progress);
        }

        /**
         * Sleeps in 1000 ms steps and publishes the seconds left after each: 5000 gives counter 5
         * and publishes 4, 3, 2, 1, 0. A remainder under a second is dropped by integer division,
         * so 2500 gives only 2 ticks.
         */
        protected Void countdown(Long... params) {
            int step = 1000;

            int counter = (int) (params[0] / step);

            for (int i = 1; i <= counter; i++) {
                try {
                    Thread.sleep(step);
                    publishProgress(counter - i);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        protected void updateProgress(Integer... values) {
            progressText.setText(String.valueOf(values[0]));
        }

        /**
         * Only after the whole countdown does the close button become visible and the progress
         * layout go away.
         */
        protected void onCountdownFinished(Void aVoid) {
            progressLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }
}
