/*
 * Wrapper over android.util.Log that writes info, debug and error messages only while debug
 * logging is enabled.
 */
package com.ads.sdk;

import android.util.Log;

public final class Logger6 {

    /**
     * Read from the SDK config once, when the class initializes; being public and non-final, it
     * can be changed later.
     */
    public static boolean enabled = SdkConfig.getInstance().getConfig().isDebug();

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

}
