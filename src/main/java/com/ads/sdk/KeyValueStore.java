package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string store of the content SDK's device ids ("did", "uuid"), in the app's preferences.
 */
public final class KeyValueStore {

    public static volatile KeyValueStore instance;

    public final SharedPreferences prefs;

    public KeyValueStore(Context context) {
        prefs = context.getSharedPreferences("dp_key_value", Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore(AppContextProvider.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
