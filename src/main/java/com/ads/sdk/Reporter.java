package com.ads.sdk;

import org.json.JSONObject;

/**
 * Sends one event with its values (ReporterProvider gives one).
 */
public interface Reporter {
    void report(String event, JSONObject params);
}
