/*
 * Reads and writes string and int values in the private "app_update" shared-preferences file, so
 * every key used here lives in that one store.
 */
package com.ads.sdk;

import android.content.Context;

public final class AppUpdatePrefs {

    public static String getString5(Context con, String key, String def) {
        return con.getSharedPreferences("app_update", Context.MODE_PRIVATE).getString(key, def);
    }
    public static void putString4(Context con, String key, String value) {
        // commit() writes synchronously and blocks the calling thread until the value is stored.
        con.getSharedPreferences("app_update", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static int getInt4(Context con, String key, int def) {
        return con.getSharedPreferences("app_update", Context.MODE_PRIVATE).getInt(key, def);
    }
    public static void putInt4(Context con, String key, int value) {
        con.getSharedPreferences("app_update", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

}
