package com.ads.sdk;

import android.util.Log;

/**
 * Debug log of the event and A/B-test parts. Lines are written only while enabled (or debug) is
 * on; both are off by default.
 */
public class DebugLogger {
    public static final String TAG = "DebugLogger";
    public static boolean enabled = false;
    public static boolean debug = false;

    public static void log(String msg, Throwable tr) {
        if (enabled || debug) {
            Log.d(TAG, msg, tr);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (enabled || debug) {
            Log.e(TAG, msg, tr);
        }
    }

    /**
     * Exceptions are always written, whatever the flags say.
     */
    public static void logException(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }
}
