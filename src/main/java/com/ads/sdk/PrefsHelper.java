/*
 * Reads and writes single values in the private SharedPreferences file green_walk_data, choosing
 * the typed getter or setter from the runtime type of the default or the value.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static Object getPreference(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("green_walk_data", Context.MODE_PRIVATE);
        // A default of any other type, including null, returns null without reading; if the stored
        // value's type differs from the default's, the typed getter throws ClassCastException.
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        return null;
    }

    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences("green_walk_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their toString text, so they read back only through a
            // String default; a null value fails here with NullPointerException.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously
        // without reporting failure.
        editor.apply();
    }


}
