package com.ads.sdk;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The start of a session (EventDispatcher): sent under "launch".
 */
public class AppStartEvent extends TrackerEvent {

    public boolean resumeFromBackground;

    @NonNull
    @Override
    public String tableName() {
        return "launch";
    }

    @Override
    public void putFields(JSONObject json) throws JSONException {
        json.put("is_background", resumeFromBackground);
    }

    @Override
    public void readFields(JSONObject json) {
        resumeFromBackground = json.optBoolean("is_background", false);
    }
}
