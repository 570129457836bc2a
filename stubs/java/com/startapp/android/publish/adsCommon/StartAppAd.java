// Stand-in for the StartApp ad SDK, which is not served (an ad service): it only logs what it is asked.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppAd {
    private StartAppAd() {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd");
    }
}
