package com.ads.sdk;

import com.google.gson.Gson;

/**
 * The campaign SDK's JSON reader.
 */
public class CampaignJson {

    public static final Gson GSON = new Gson();

    /**
     * The object the JSON describes, or null for empty or malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
