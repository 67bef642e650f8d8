package com.ads.sdk;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

/**
 * An event of the content pages, with its channel and parameters, sent through AppLog.
 */
public class TrackEvent {
    public final String event;
    public final JSONObject params = new JSONObject();

    public TrackEvent(String category, String event) {
        this.event = event;
        put("category_name", category);
    }

    public static TrackEvent create(String category, String event) {
        return new TrackEvent(category, event);
    }

    public TrackEvent put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (Throwable ignored) {
        }
        return this;
    }

    public void send() {
        AppLog.onEventV3(event, params);
    }
}
