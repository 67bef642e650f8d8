package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logs that EventReporter has to send, kept until a send of them succeeds: each under its
 * own id with the device, its kind, the server and the store it belongs to.
 */
public final class EventUploader {

    public static SharedPreferences prefs() {
        return SdkGlobals.getContext().getSharedPreferences("efs_pending_logs", Context.MODE_PRIVATE);
    }

    public static String saveEvent(String uploadId, String kind, String serverUrl, JSONObject log, String storeKey) throws JSONException {
        String uuid = UUID.randomUUID().toString();
        JSONObject record = new JSONObject();
        record.put("device", uploadId);
        record.put("kind", kind);
        record.put("url", serverUrl);
        record.put("store", storeKey);
        record.put("log", new JSONObject(log.toString()));
        prefs().edit().putString(uuid, record.toString()).apply();
        return uuid;
    }

    public static void deleteEvent(String uuid) {
        prefs().edit().remove(uuid).apply();
    }
}
