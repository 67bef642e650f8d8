package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A crash report: its fields as JSON, to which the collectors add the context.
 */
public class CrashInfo {

    public final JSONObject data;

    public CrashInfo(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public CrashInfo put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return this;
    }

    public JSONObject getData() {
        return data;
    }
}
