package com.ads.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the device-info collectors.
 */
public final class JsonUtil {

    /** Puts the value, leaving the object as it was when the key is null or the value not JSON. */
    public static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** An id is valid when it is neither empty nor "0". */
    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }
}
