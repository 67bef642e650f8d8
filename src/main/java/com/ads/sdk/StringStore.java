package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * One store of a chain that keeps the device's ids (SharedPrefsIdStore, AccountStore): strings and
 * string arrays by key. A removal also goes to the store after it (fallback).
 */
public abstract class StringStore {

    public StringStore fallback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract String get(String key);

    public abstract void put(String key, String value);

    public abstract String[] getArray(String key);

    public abstract void putArray(String key, String[] values);

    public void remove(String key) {
        if (fallback != null) {
            fallback.remove(key);
        }
    }

    public void setFallback(StringStore fallback) {
        this.fallback = fallback;
    }
}
