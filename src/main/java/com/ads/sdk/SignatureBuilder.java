package com.ads.sdk;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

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
        json.addProperty("sign", md5(session.appKey + session.uuid + session.count + session.secret));
        return json.toString();
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
