package com.ads.sdk;

import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page shown (ActivityTracker): queued with duration -1 when it resumes, and as a copy with the
 * time it was shown when it pauses. launchType is 0 for a page just created, 1 for one shown
 * again.
 */
public class LaunchEvent extends TrackerEvent {

    public String pageName;
    public long duration;
    public int launchType;
    public String referrer;
    // the time the page was shown: the first time the event was given
    public long startTime;

    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (startTime == 0) {
            startTime = timestamp;
        }
    }

    @NonNull
    @Override
    public String tableName() {
        return "page";
    }

    @Override
    public void putFields(JSONObject json) throws JSONException {
        json.put("page_key", pageName);
        json.put("duration", duration);
        json.put("is_back", launchType);
        json.putOpt("refer_page_key", referrer);
    }

    @Override
    public void readFields(JSONObject json) {
        pageName = json.optString("page_key", null);
        duration = json.optLong("duration", -1);
        launchType = json.optInt("is_back", 0);
        referrer = json.optString("refer_page_key", null);
    }
}
