package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The SDK's stored config: each part of the remote config as JSON under "key_" and its name
 * (fetch puts them there, VersionConfigLoader reads "key_version_control"), the counts and times
 * of the caches, and the install's uuid.
 */
public final class ConfigStore {

    public static volatile ConfigStore instance;

    public final SharedPreferences prefs;
    public Context context;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("sdk_config_store", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance() {
        Context context = ContextHolder.getAppContext();
        ConfigStore store = instance;
        if (store == null || store.context != context) {
            synchronized (ConfigStore.class) {
                store = new ConfigStore(context);
                store.context = context;
                instance = store;
            }
        }
        return store;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String read(String key) {
        return getInstance().getString(key, null);
    }

    public static void write(String key, String value) {
        getInstance().putString(key, value);
    }

    /**
     * The counts the config keeps for a cache type (IntMapStore), empty when none.
     */
    public static HashMap<String, Integer> getConfigCountMap(String type) {
        return IntMapStore.readIntMap("count_" + type);
    }

    public static long getConfigTime(String type) {
        return getInstance().prefs.getLong("time_" + type, 0L);
    }

    public static synchronized String getOrCreateUuid() {
        String uuid = read("uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = VideoxConfig.generateUuid();
            // Committed on this thread: the class lock is held meanwhile, and apply() may wait for
            // the shared disk-write queue, which would hold every later caller here with it.
            getInstance().prefs.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    /**
     * Fetches the remote config (VideoxConfig.buildConfigUrl) and keeps each part of its "data" as
     * JSON under "key_" and the part's name; false when it could not be had.
     */
    public static boolean fetch(Context context, InitConfig config) {
        try {
            String answer = ResponseDecoder.requestString(0, VideoxConfig.buildConfigUrl(context, config), null, null);
            JSONObject data = new JSONObject(answer).optJSONObject("data");
            if (data == null) {
                return false;
            }
            Iterator<String> names = data.keys();
            while (names.hasNext()) {
                String name = names.next();
                write("key_" + name, String.valueOf(data.get(name)));
            }
            getInstance().prefs.edit().putLong("time_config", System.currentTimeMillis()).apply();
            return true;
        } catch (Exception e) {
            Logger2.logError("remote config: " + e.getMessage());
            return false;
        }
    }
}
