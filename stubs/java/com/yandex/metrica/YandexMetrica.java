// Stand-in for the AppMetrica analytics SDK: the served SDK rejects the app's placeholder key
// and reports to a server that can't be had here. It only logs what the app asks of it.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    private YandexMetrica() {
    }

    public static void activate(Context context, String apiKey) {
        Log.i(TAG, "activate " + apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "enableActivityAutoTracking " + application.getClass().getName());
    }
}
