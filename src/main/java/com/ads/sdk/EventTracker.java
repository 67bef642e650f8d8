package com.ads.sdk;

import android.util.Pair;

/**
 * Feature events with a value, sent through AnalyticsLogger like the app's other events.
 */
public class EventTracker {

    public static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    /**
     * One event and its value, e.g. ("NotiMNotiShow", "3").
     */
    public static void logEvent(String event, String value) {
        AnalyticsLogger.logEvent(event, new Pair<>("value", value));
    }

    /**
     * What happened (type) to the content slot codeId.
     */
    public void track(int type, String codeId) {
        AnalyticsLogger.logEvent("content_slot_event", new Pair<>("type", String.valueOf(type)), new Pair<>("code", codeId));
    }

    /**
     * How many items the content slot codeId showed.
     */
    public void track(String codeId, int count) {
        AnalyticsLogger.logEvent("content_slot_count", new Pair<>("code", codeId), new Pair<>("count", String.valueOf(count)));
    }
}
