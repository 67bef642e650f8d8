/*
 * Wraps android.util.Log so info, error and warning lines are written only while the
 * ConfigProvider singleton's logEnabled flag is true. The flag is read on every call, so changing
 * it takes effect at once.
 */
package com.ads.sdk;

import android.util.Log;

public final class AdLog {
    public static void info(String logTag, String logMessage) {
        if (ConfigProvider.getInstance().logEnabled) {
            Log.i(logTag, logMessage);
        }
    }

    public static void error(String logTag, String logMessage, Throwable throwable) {
        if (ConfigProvider.getInstance().logEnabled) {
            // A null throwable uses the two-argument overload, so no stack trace is appended.
            if (null == throwable) {
                Log.e(logTag, logMessage);
            } else {
                Log.e(logTag, logMessage, throwable);
            }
        }
    }

    public static void warn(String logTag, String logMessage, Throwable throwable) {
        if (ConfigProvider.getInstance().logEnabled) {
            if (null == throwable) {
                Log.w(logTag, logMessage);
            } else {
                Log.w(logTag, logMessage, throwable);
            }
        }
    }
}
