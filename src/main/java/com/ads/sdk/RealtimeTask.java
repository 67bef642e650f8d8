package com.ads.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads from the realtime URL which events are sent at once as well ("real_time_events"), into the
 * config's device keys.
 */
public class RealtimeTask extends AbstractTask {

    public RealtimeTask(EventManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "realtime";
    }

    @Override
    public long getIntervalMillis() {
        return 6 * 60 * 60 * 1000L;
    }

    @Override
    public long[] getRetryIntervals() {
        return SessionTask.RETRY_INTERVALS;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean execute() throws JSONException {
        SdkConfig2 config = eventManager.getConfig();
        String url = RequestSigner2.sign(eventManager.app, eventManager.header.getJson(), new StringBuilder(config.getRealtimeUrl()), true);
        try {
            JSONArray names = new JSONObject(ResponseDecoder.requestString(0, url, null, null)).optJSONArray("real_time_events");
            String[] keys = new String[names == null ? 0 : names.length()];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = names.getString(i);
            }
            config.deviceKeys = keys;
            return true;
        } catch (HttpException e) {
            DebugLogger.log("realtime config", e);
            return false;
        }
    }
}
