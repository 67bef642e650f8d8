package com.ads.sdk;

import android.util.Log;

/**
 * Log of the content-feed code; it writes to logcat only while {@link #debug} is set (the SDK
 * config's debug flag).
 */
public final class AdLog2 {
    public static final String TAG = "AdLog2";

    public static boolean debug;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (debug) Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (debug) Log.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (debug) Log.w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        if (debug) Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (debug) Log.e(tag, msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (debug) Log.e(tag, msg, t);
    }

    public static void logError(String tag, String msg, Throwable t) {
        if (debug) Log.e(tag, msg, t);
    }
}
