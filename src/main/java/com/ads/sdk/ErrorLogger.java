package com.ads.sdk;

import android.util.Log;

/**
 * Logs a throwable that a stream caught while delivering a signal.
 */
public final class ErrorLogger {

    public static void log(Throwable error) {
        Log.w("ErrorLogger", error);
    }

    public static void printError(Throwable error) {
        Log.e("ErrorLogger", String.valueOf(error), error);
    }

    public static void report(String message) {
        Log.w("ErrorLogger", message);
    }
}
