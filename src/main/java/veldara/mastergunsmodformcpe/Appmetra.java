/*
 * Application subclass that, when the process starts, activates AppMetrica analytics with a key
 * and turns on automatic activity tracking.
 */
package veldara.mastergunsmodformcpe;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;

public class Appmetra extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        YandexMetrica.activate(getApplicationContext(), "YOUR_APPMETRICA_API_KEY");
        YandexMetrica.enableActivityAutoTracking(this);

    }
}
