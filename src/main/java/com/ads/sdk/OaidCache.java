package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last OAID found, so a later start can fall back to it when no service answers.
 */
public final class OaidCache {

    public final SharedPreferences prefs;

    public OaidCache(Context context) {
        prefs = context.getSharedPreferences("oaid_cache", Context.MODE_PRIVATE);
    }

    public void save(String oaid) {
        prefs.edit().putString("oaid", oaid).apply();
    }

    public String load() {
        return prefs.getString("oaid", null);
    }
}
