package com.ads.sdk;

import android.util.Log;

/**
 * Logs the failures of the tracker's parts that they catch and go on from.
 */
public final class ErrorReporter {

    public static final String TAG = "ErrorReporter";

    public static void report(Throwable error) {
        Log.w(TAG, String.valueOf(error), error);
    }

    public static void report(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
