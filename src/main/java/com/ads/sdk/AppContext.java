package com.ads.sdk;

import android.content.Context;

/**
 * The application context, as ContextHolder holds it.
 */
public final class AppContext {

    public static Context get() {
        return ContextHolder.get();
    }

    public static Context getContext() {
        return ContextHolder.get();
    }

    public static Context getInstance() {
        return ContextHolder.get();
    }
}
