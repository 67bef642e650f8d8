package com.ads.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * The JSON of the custom events' sessions and records, signed: the fields (the secret left out)
 * and "sign", the MD5 of the app key, uuid, count and secret. Also the Gson reading and writing
 * of the stored maps.
 */
public final class SignatureBuilder {

    public static final Gson GSON = new Gson();

    public static String build(EventSession session) {
        JsonObject json = GSON.toJsonTree(session).getAsJsonObject();
        json.remove("secret");
        json.addProperty("sign", HashUtils.md5(session.appKey + session.uuid + session.count + session.secret));
        return json.toString();
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
