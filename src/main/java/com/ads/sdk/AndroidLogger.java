/*
 * Sends DebugLog error and debug messages to the Android log through Log.e and Log.d with the
 * given tag.
 */
package com.ads.sdk;

import android.util.Log;

/**
 * Android 环境下的Logger实现
 */

public class AndroidLogger implements DebugLog.LogSink {

    @Override
    public void error(String tag, String errorStr) {
        Log.e(tag, errorStr);
    }

    @Override
    public void debug(String tag, String debugStr) {
        Log.d(tag, debugStr);
    }

}
