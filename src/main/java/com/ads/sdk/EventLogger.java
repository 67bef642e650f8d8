package com.ads.sdk;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the play sessions' events (SessionPlayTask): logEvent keeps one, flush makes the kept
 * ones ready, and buildPayload hands the ready ones over as one JSON record.
 */
public final class EventLogger {

    public static final EventLogger INSTANCE = new EventLogger();

    public final List<JSONObject> pending = new ArrayList<>();
    public final List<JSONObject> ready = new ArrayList<>();

    public static void logEvent(String name, Bundle params) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", name);
            event.put("time", System.currentTimeMillis());
            JSONObject values = new JSONObject();
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
            event.put("params", values);
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.pending.add(event);
        }
    }

    public static void flush() {
        synchronized (INSTANCE) {
            INSTANCE.ready.addAll(INSTANCE.pending);
            INSTANCE.pending.clear();
        }
    }

    public synchronized int getEventCount() {
        return ready.size();
    }

    /**
     * The ready events under "events", which are then no longer kept; null when there are none.
     */
    public synchronized JSONObject buildPayload() {
        if (ready.isEmpty()) {
            return null;
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("events", new JSONArray(ready));
        } catch (JSONException e) {
            ErrorReporter.report(e);
            return null;
        }
        ready.clear();
        return payload;
    }
}
