package com.ads.sdk;

import android.app.Application;

/**
 * Runs in attachBaseContext, before anything else: makes the application available as the context
 * of the static helpers (Prefs, ToastHelper, ...). The application itself is used, because its
 * getApplicationContext() is not set yet while it is being attached.
 */
public final class AttachInitializer {

    public static void init(Application application) {
        ContextHolder.appContext = application;
    }
}
