package com.ads.sdk;

import android.util.Log;

/**
 * The ad SDK's log. Debug output follows the SDK's debug switch (EventBus.debug); errors are
 * always written.
 */
public class SdkLog {

    public static final String TAG = "adsdk";

    public static void log(String tag, String msg) {
        if (EventBus.debug) {
            Log.d(tag, msg);
        }
    }

    public static void logDebug(String msg) {
        if (EventBus.debug) {
            Log.d(TAG, msg);
        }
    }

    public static void logError(String msg, String detail) {
        Log.e(TAG, msg + "\n" + detail);
    }

    public static void printError(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
