package com.ads.sdk;

import android.util.Log;

/**
 * Static log front end of the SDK parts: debug lines go to logcat at debug level, errors at error
 * level. Turning enabled off silences both.
 */
public class LogUtil {
    public static final String TAG = "LogUtil";
    public static boolean enabled = true;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    /**
     * The parts are joined with a space, e.g. ("AppUtils", "getAppName", "x") logs "getAppName x"
     * under the tag AppUtils.
     */
    public static void error(String tag, String... parts) {
        if (enabled) {
            Log.e(tag, join(parts));
        }
    }

    public static void logError(String msg) {
        error(TAG, msg);
    }

    public static void logDebug(Object... parts) {
        if (enabled) {
            Log.d(TAG, join(parts));
        }
    }

    public static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
