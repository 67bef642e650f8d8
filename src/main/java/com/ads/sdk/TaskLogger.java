package com.ads.sdk;

import android.util.Log;

/**
 * Log of the startup tasks' progress.
 */
public class TaskLogger {
    public static final String TAG = "TaskLogger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
