/*
 * Callback interface for ad events, per-slot results with their limits, and JSON success or error
 * responses.
 */
package com.ads.sdk;

import org.json.JSONObject;

public interface AdEventListener2
{
    void onEvent(String cateogry, String eventAction, String landingURL);

    void onSlotResult(boolean isSuccess, String slotId, String slotName, String start, String end, String limit, String limitPerIp);

    void onResultJson(boolean isSuccess, JSONObject response);

    void onErrorJson(boolean isSuccess, JSONObject response);
}
