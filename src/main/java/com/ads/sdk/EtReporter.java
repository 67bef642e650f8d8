package com.ads.sdk;

import org.json.JSONArray;

/**
 * Hands the tracker's events to the event-tracking debug tool, when one is set.
 */
public final class EtReporter {

    public static volatile EtCallback callback;

    public static boolean isEnabled() {
        return callback != null;
    }

    public static void report(String type, JSONArray events) {
        EtCallback et = callback;
        if (et != null) {
            et.onEvents(type, events);
        }
    }
}
