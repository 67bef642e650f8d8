package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json util
 */
public final class JsonUtils {

    /**
     * read the body as a string
     * @param body response body
     * @return body text, or null on failure
     */
    public static String toStringSafe(ResponseBody2 body) {
        // Any exception thrown while reading the body is swallowed, so callers see only null.
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } catch (Throwable e) {/*Ignore*/}
        return null;
    }

    /**
     * 将响应头转换为 Map 类型
     * @param response response
     * @return Map
     */
    public static Map<String, String> toMap(Response2 response) {
        // Duplicate header names keep only the last value, because later puts overwrite earlier
        // ones.
        if (response == null || response.headers() == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        int size = response.headers().size();
        for (int i = 0; i < size; i++) {
            headers.put(response.headers().name(i), response.headers().value(i));
        }
        return headers;
    }

    /**
     * parse json string to object
     * @param body response
     * @return json object
     */
    public static JSONObject toJsonObject(ResponseBody2 body) {
        if (body == null) {
            return null;
        }
        try {
            // A body that fails to read gives null here, and the constructor then throws, so the
            // result is still null.
            String json = toStringSafe(body);
            return new JSONObject(json);
        } catch (Throwable e) {
            /* Ignore */
        }
        return null;
    }

    public static JSONArray toJsonArray(ResponseBody2 body) {
        if (body == null) {
            return null;
        }
        try {
            String json = toStringSafe(body);
            // Malformed text or a top-level object instead of an array gives null.
            return new JSONArray(json);
        } catch (Throwable e) {
            /* Ignore */
        }
        return null;
    }

}
