/*
 * Main screen: a ViewPager of PageFragments, one per ModelManager item, with a TabLayout as page
 * dots. On create it starts the StartApp SDK and calls BannerManager so a banner fetch is already
 * under way when the banner screen opens. Creating page fragments also triggers ads: an
 * interstitial for most positions and the custom banner screen at position 3. The activity tracks
 * a page index for the swipe hint and listens to the rating dialog, opening the store page on a
 * positive answer and closing on a negative one.
 */
package veldara.mastergunsmodformcpe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class OsnovnaActivity extends AppCompatActivity implements RatingDialogListener {
    protected ViewPager pager;
    protected TabLayout tabs;
    protected int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        // Called only for its side effect of starting the banner fetch early.
        BannerManager.getInstance(this);

        pager = findViewById(R.id.activity_view_pager);
        tabs = findViewById(R.id.tab_dots);
        // The second argument makes the tabs refresh when the adapter changes.
        tabs.setupWithViewPager(pager, true);

        FragmentManager fm = getSupportFragmentManager();

        final ModelManager modelManager = ModelManager.getInstance(this);

        // FragmentPagerAdapter calls getItem only when a position's fragment does not exist yet,
        // usually for the shown page's neighbours too. So the ad and banner launches fire on
        // creation, not on every swipe, and currentIndex ends up as the last created position.
        pager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {

                // Position 0 shows nothing, position 3 opens the banner screen, and every other
                // position shows an ad; e.g. creating page 1 as a neighbour of page 0 already
                // shows one.
                if (position != 0 && position != 3) {
                    StartAppAd.showAd(OsnovnaActivity.this);
                } else if (position == 3) {
                    CustomBannerActivity.start(OsnovnaActivity.this);
                }

                currentIndex = position;
                return PageFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // The page count follows the loaded items, so an empty ModelManager gives an empty
                // pager.
                return modelManager.getCount();
            }
        });

        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index");
        }

        // The swipe hint shows only while the tracked index is 0, which on recreation comes from
        // the saved state.
        if (currentIndex == 0) {
            Toast.makeText(this, R.string.swipe_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads the visible page from the pager, because currentIndex may hold a neighbour's
        // position set by getItem.
        currentIndex = pager.getCurrentItem();
        outState.putInt("index", currentIndex);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        currentIndex = savedInstanceState.getInt("index");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Direct permission callbacks to the shown child fragment, which asked for them
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        // PageFragment requests through ActivityCompat with this activity, so the result lands
        // here. Every fragment whose visible hint is set receives it and checks the request code
        // itself.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment.getUserVisibleHint()) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onPositiveButtonClicked(int rating, String comment) {

        // The rating and comment are ignored; a positive click opens this app's store page through
        // the market scheme.
        String appPackage = getPackageName();
        String url = "market://details?id=" + appPackage;

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onNegativeButtonClicked() {
        // A negative click closes the main screen.
        finish();
    }

    @Override
    public void onNeutralButtonClicked() {

    }
}
