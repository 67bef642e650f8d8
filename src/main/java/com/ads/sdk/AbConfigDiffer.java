package com.ads.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Compares A/B configs, and gives the header that a realtime batch goes with.
 */
public final class AbConfigDiffer {

    public static boolean isSame(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }

    /**
     * A copy of the header, so the realtime batch does not share it.
     */
    public static JSONObject diff(JSONObject header) {
        if (header == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(header.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
