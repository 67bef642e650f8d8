package com.ads.sdk;

import android.util.Log;

/**
 * Logs a throwable that a stream caught while delivering a signal.
 */
public final class ErrorLogger {

    public static void log(Throwable error) {
        Log.w("ErrorLogger", error);
    }
}
