package com.cyrelor.word;

import org.robolectric.Shadows;

/**
 * The app as Robolectric starts it for each test (it takes Test + the manifest's application
 * name): MyApp on a device without Google Play services, so the start's advertising-id lookup
 * answers at once instead of holding a pool thread for its ten-second wait in every test.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
