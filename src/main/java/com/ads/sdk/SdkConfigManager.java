package com.ads.sdk;

import android.content.Context;

/**
 * The application context of the startup tasks: the one AttachInitializer set while the
 * application was attached.
 */
public final class SdkConfigManager {

    public static void ensureInitialized() {
        if (ContextHolder.appContext == null) {
            throw new IllegalStateException("startup tasks need the application attached first");
        }
    }

    public static Context getContext() {
        return ContextHolder.appContext;
    }
}
