package com.ads.sdk;

import org.json.JSONArray;

/**
 * The event-tracking debug tool ("ET"): it is told the events of each batch while it is on.
 */
public interface EtCallback {

    void setEnabled(boolean enabled);

    void onEvents(String type, JSONArray events);
}
