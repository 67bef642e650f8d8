package com.zyt.mediation.base;

import com.ads.sdk.Logger2;

/**
 * The mediation SDK's log, written through the app's log under one tag; i() takes a format and
 * its values.
 */
public class L {

    public static final String TAG = "ZYTMediation";

    public static void d(String msg) {
        Logger2.logDebug(TAG, msg);
    }

    public static void i(String format, Object... args) {
        Logger2.logInfo(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void e(String msg) {
        Logger2.logError(TAG + ": " + msg);
    }
}
