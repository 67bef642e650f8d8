package com.ads.sdk;

import android.content.Context;

/**
 * The application context, as the start stored it in ContextHolder.
 */
public class ApplicationHolder {
    public static Context get() {
        return ContextHolder.get();
    }
}
