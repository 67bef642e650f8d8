package com.ads.sdk;

/**
 * The messages a web page logs through the ad bridge, written to the app's log.
 */
public class AdMessageLog {

    public static final String TAG = "AdMessageLog";

    public static void record(String message) {
        Logger2.logTag(TAG, message);
    }
}
