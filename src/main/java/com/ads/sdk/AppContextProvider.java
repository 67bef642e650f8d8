package com.ads.sdk;

import android.content.Context;

/**
 * The application context under the name the content-feed code reads it by. It keeps no state of
 * its own: init, get, getContext and getAppContext all go through {@link ContextHolder}, which the
 * app fills at start.
 */
public final class AppContextProvider {

    public static void init(Context context) {
        ContextHolder.init(context);
    }

    public static Context get() {
        return ContextHolder.get();
    }

    public static Context getContext() {
        return ContextHolder.get();
    }

    public static Context getAppContext() {
        return ContextHolder.getAppContext();
    }
}
