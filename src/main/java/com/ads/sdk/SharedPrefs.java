package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The campaign SDK's own preferences file.
 */
public class SharedPrefs {

    public static SharedPrefs instance;

    public final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("bx_adsdk", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    /**
     * "" when the key was never stored.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
