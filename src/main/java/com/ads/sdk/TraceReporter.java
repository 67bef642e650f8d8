package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a performance trace's records to the tracker as events ("patracepv", "patrace").
 */
public final class TraceReporter {

    public static void report(TraceConfig config, String event, String message) {
        JSONObject params = new JSONObject();
        try {
            params.putOpt("msg", message);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        EventManager.enqueueEvent(new V3Event(event, params));
    }
}
