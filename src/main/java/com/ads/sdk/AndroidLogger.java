package com.ads.sdk;

import android.util.Log;

/**
 * Android 环境下的Logger实现
 */

public class AndroidLogger implements DebugLog.LogPrinter {

    /**
     * Sends DebugLog output to Android logcat at error or debug level.
     */
    @Override
    public void printError(String tag, String errorStr) {
        Log.e(tag, errorStr);
    }

    @Override
    public void printDebug(String tag, String debugStr) {
        Log.d(tag, debugStr);
    }

}
