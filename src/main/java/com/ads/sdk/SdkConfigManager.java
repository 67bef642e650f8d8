package com.ads.sdk;

import android.content.Context;

/**
 * Gives the startup tasks the application context that the start stored in ContextHolder.
 */
public class SdkConfigManager {
    /**
     * Startup tasks are made after the application has started; before that there is no context
     * to hand them.
     */
    public static void ensureInitialized() {
        if (ContextHolder.get() == null) {
            throw new IllegalStateException("ContextHolder is not initialized");
        }
    }

    public static Context getContext() {
        return ContextHolder.get();
    }
}
