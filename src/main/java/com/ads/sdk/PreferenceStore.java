/*
 * Keeps one SharedPreferences wrapper per file name, created on first request from the application
 * context that AppContextProvider returns and cached in a static map. Reads pass a default through
 * to SharedPreferences. Writes use apply unless the three-argument form is asked to commit.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class PreferenceStore {

    public static final Map<String, PreferenceStore> instances = new HashMap<>();

    public SharedPreferences prefs;

    public PreferenceStore(String name, int mode) {
        prefs = getContext().getSharedPreferences(name, mode);
    }

    public final Context getContext() {
        return AppContextProvider.getAppContext();
    }

    public static PreferenceStore getInstance(String name) {
        return getInstance(name, Context.MODE_PRIVATE);
    }

    /**
     * An empty name is blank, so this returns the store for "DPSdkSp".
     */
    public static PreferenceStore getDefaultInstance() {
        return getInstance("", Context.MODE_PRIVATE);
    }

    /**
     * True for null, empty or whitespace-only text: "  " gives true, while " a" gives false at the
     * second character.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }

        final int len = text.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The mode is used only when the store is first created; a later call with the same name and
     * another mode gets the cached store unchanged.
     */
    public static PreferenceStore getInstance(String name, int mode) {
        if (isBlank(name)) {
            name = "DPSdkSp";
        }
        PreferenceStore store = instances.get(name);
        if (store == null) {
            // The map is checked again under the class lock so two threads that both missed the
            // first lookup create only one store.
            synchronized (PreferenceStore.class) {
                store = instances.get(name);
                if (store == null) {
                    store = new PreferenceStore(name, mode);
                    instances.put(name, store);
                }
            }
        }
        return store;
    }

    public int getInt(@NonNull String key) {
        // A missing key reads as -1.
        return getInt(key, -1);
    }

    public String getString(@NonNull String key) {
        // A missing key reads as an empty string.
        return getString(key, "");
    }

    public int getInt(@NonNull String key, int defaultValue){
        return prefs.getInt(key, defaultValue);
    }

    public void putString2(@NonNull String key, String value) {
        putString3(key, value, false);
    }

    public void putString3(@NonNull String key, String value, boolean isCommit) {
        if (isCommit) {
            // commit writes to disk before returning, on the calling thread; apply updates memory
            // at once and writes to disk in the background.
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putInt2(@NonNull String key, int value) {
        putInt3(key, value, false);
    }

    public void putLong2(@NonNull String key, long value) {
        putLong3(key, value, false);
    }

    public String getString(@NonNull String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putInt3(@NonNull String key, int value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
     }

    public void putLong3(@NonNull String key, long value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public long getLong(@NonNull String key, long defaultValue){
        return prefs.getLong(key, defaultValue);
    }

}
