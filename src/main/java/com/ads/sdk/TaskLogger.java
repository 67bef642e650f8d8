package com.ads.sdk;

import android.util.Log;

/**
 * The startup tasks' log.
 */
public final class TaskLogger {

    public static final String TAG = "StartupTasks";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
