package com.ads.sdk;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The end of a session (EventDispatcher), with how long it lasted: sent under "terminate".
 */
public class AppExitEvent extends TrackerEvent {

    public long duration;

    @NonNull
    @Override
    public String tableName() {
        return "terminate";
    }

    @Override
    public void putFields(JSONObject json) throws JSONException {
        json.put("duration", duration / 1000L);
    }

    @Override
    public void readFields(JSONObject json) {
        duration = json.optLong("duration", 0L) * 1000L;
    }
}
