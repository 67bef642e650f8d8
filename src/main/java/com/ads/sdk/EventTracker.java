package com.ads.sdk;

import android.util.Pair;

/**
 * Feature events with a value, sent through AnalyticsLogger like the app's other events.
 */
public class EventTracker {

    /**
     * One event and its value, e.g. ("NotiMNotiShow", "3").
     */
    public static void logEvent(String event, String value) {
        AnalyticsLogger.logEvent(event, new Pair<>("value", value));
    }
}
