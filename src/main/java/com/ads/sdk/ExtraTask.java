package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the header's extra data ("custom") under the config's extra key, as a log_data event,
 * every six hours.
 */
public class ExtraTask extends AbstractTask {

    public ExtraTask(EventManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return "extra";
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
        return false;
    }

    @Override
    public boolean execute() throws JSONException {
        JSONObject extra = eventManager.header.extraJson;
        if (extra == null) {
            return true;
        }
        JSONObject data = new JSONObject();
        data.put(eventManager.getConfig().getExtraKey(), extra);
        EventManager.enqueueEvent(new LogDataEvent(data));
        return true;
    }
}
