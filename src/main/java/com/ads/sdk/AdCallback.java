/*
 * Declares five callback methods that deliver an event with its site and ad position, optionally a
 * value, a JSON object with a flag, or six strings.
 */
package com.ads.sdk;

import org.json.JSONObject;

public interface AdCallback {
    void onEvent(String site, String adPosition);
    void onEventWithValue(String site, String value, String adPosition);
    void onJson(boolean sLActivity, JSONObject json);

    void onData(boolean isLocalAd, JSONObject jsonObject);

    void onResult(boolean sLActivity, String p0, String p1, String p2, String p3, String p4, String p5);
}
