package com.ads.sdk;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A free-form log record (its JSON as given): sent under "log_data".
 */
public class LogDataEvent extends TrackerEvent {

    public String data;

    public LogDataEvent() {
    }

    public LogDataEvent(JSONObject data) {
        this.data = data == null ? null : data.toString();
    }

    @NonNull
    @Override
    public String tableName() {
        return "log_data";
    }

    @Override
    public void putFields(JSONObject json) throws JSONException {
        if (data != null) {
            json.put("data", new JSONObject(data));
        }
    }

    @Override
    public void readFields(JSONObject json) {
        JSONObject d = json.optJSONObject("data");
        data = d == null ? null : d.toString();
    }
}
