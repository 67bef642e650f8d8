package com.ads.sdk;

import android.util.Log;

/**
 * Log of the report tasks: errors always, debug lines only while {@link #debug} is set.
 */
public final class Logger {
    public static final String TAG = "Logger";

    public static boolean debug;

    public static void logException(Throwable t) {
        Log.w(TAG, t);
    }

    public static void logDebug(String msg, Throwable t) {
        if (debug) Log.d(TAG, msg, t);
    }
}
