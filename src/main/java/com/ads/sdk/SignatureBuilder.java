package com.ads.sdk;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The tracker's JSON: an event (EventSession and its kinds, with its running count) as the
 * content that is reported and cached, and the maps the config stores keep.
 */
public class SignatureBuilder {

    public static final Gson GSON = new Gson();

    public static String build(EventSession event) {
        return GSON.toJson(event);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
