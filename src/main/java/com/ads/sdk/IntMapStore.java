/*
 * Persists a string-to-integer map as a JSON string under a ConfigStore key and reads it back,
 * using Gson's TypeToken to carry the generic map type.
 */
package com.ads.sdk;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class IntMapStore {

    public static HashMap<String, Integer> readIntMap(String key) {
        HashMap<String, Integer> map = new HashMap<>();
        String output = ConfigStore.read(key);
        if (!TextUtils.isEmpty(output)) {
            map = SignatureBuilder.fromJson(output, new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        }
        return map;
    }

    public static void writeIntMap(String key, HashMap<String, Integer> map) {
        String json = "";

        // A null or empty map is stored as an empty string, which readIntMap turns back into a new
        // empty map.
        if (map != null && !map.isEmpty()) {
            json = SignatureBuilder.toJson(map);
        }

        ConfigStore.write(key, json);
    }
}
