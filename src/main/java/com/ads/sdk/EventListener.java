package com.ads.sdk;

import org.json.JSONObject;

/**
 * Receives timed events by key, with optional extra data.
 */
public interface EventListener {

    void onEvent(long time, String key);

    void onEvent(long time, String key, JSONObject extra);
}
