package com.ads.sdk;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event with a name (DbEntity's eventName) and its parameters (AppLog.onEventV3,
 * AnalyticsLogger.logEvent).
 */
public class V3Event extends TrackerEvent {

    public String params;
    public String category = "";

    public V3Event() {
    }

    public V3Event(String eventName, JSONObject params) {
        this.eventName = eventName;
        this.params = params == null ? null : params.toString();
    }

    public String getCategory() {
        return category;
    }

    @NonNull
    @Override
    public String tableName() {
        return "eventv3";
    }

    @Override
    public void putFields(JSONObject json) throws JSONException {
        json.put("event", eventName);
        if (params != null) {
            json.put("params", new JSONObject(params));
        }
        if (category.length() > 0) {
            json.put("category", category);
        }
    }

    @Override
    public void readFields(JSONObject json) {
        eventName = json.optString("event", null);
        JSONObject p = json.optJSONObject("params");
        params = p == null ? null : p.toString();
        category = json.optString("category", "");
    }
}
