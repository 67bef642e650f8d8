/*
 * Reads and writes boolean flags in the private "PrefMgr" preferences file. Missing keys read as
 * false, and commit writes synchronously on the calling thread.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    public static Boolean getBoolean(Context context, String key)
    {
        return context.getSharedPreferences("PrefMgr", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences("PrefMgr", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
