// Stand-in for the StartApp ad SDK, which is not served (an ad service): it only logs what it is asked.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId + " returnAds=" + returnAds);
    }
}
