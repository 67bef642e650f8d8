package com.ads.sdk;

import android.util.Pair;

/**
 * The coin module's event log, handed on to the app's AnalyticsLogger: an event with one
 * key/value pair.
 */
public final class Analytics2 {

    public static final Analytics2 tracker = new Analytics2();

    public static void onEvent(String event, String key, String value) {
        AnalyticsLogger.logEvent(event, Pair.create(key, value));
    }

    public void track(String event, String key, String value) {
        onEvent(event, key, value);
    }
}
