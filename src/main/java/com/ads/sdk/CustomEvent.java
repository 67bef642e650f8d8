package com.ads.sdk;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event of the older kind: category, tag (eventName), label, value and extra values
 * (AnalyticsLogger.sendEvent and the log* helpers).
 */
public class CustomEvent extends TrackerEvent {

    public String category;
    public String label;
    public String value;
    public String extValue;
    public String extra;

    public CustomEvent() {
    }

    public CustomEvent(String category, String eventName, String label, String value, String extValue, String extra) {
        this.category = category;
        this.eventName = eventName;
        this.label = label;
        this.value = value;
        this.extValue = extValue;
        this.extra = extra;
    }

    @NonNull
    @Override
    public String tableName() {
        return "event";
    }

    @Override
    public void putFields(JSONObject json) throws JSONException {
        json.put("category", category);
        json.put("tag", eventName);
        json.putOpt("label", label);
        json.putOpt("value", value);
        json.putOpt("ext_value", extValue);
        json.putOpt("extra", extra);
    }

    @Override
    public void readFields(JSONObject json) {
        category = json.optString("category", null);
        eventName = json.optString("tag", null);
        label = json.optString("label", null);
        value = json.optString("value", null);
        extValue = json.optString("ext_value", null);
        extra = json.optString("extra", null);
    }
}
