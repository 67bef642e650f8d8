package com.ads.sdk;

import android.content.Context;

/**
 * The application context, as ContextHolder holds it.
 */
public final class AppContextHolder {

    public static Context getContext() {
        return ContextHolder.get();
    }
}
