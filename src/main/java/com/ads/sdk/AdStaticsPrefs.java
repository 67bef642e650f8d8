/*
 * Reads and writes long values in a private SharedPreferences file named AD_STATICS. The file is
 * opened lazily from the application context that ComponentHolder provides and is cached in the
 * static prefs field, which both accessors share.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import mobi.melvono.base.ComponentHolder;

public class AdStaticsPrefs {
    public static SharedPreferences prefs;

    public static long getLongValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        // getPrefs() fills the cached field before prefs is read below. A missing key reads as 0,
        // just as an empty key does.
        if (getPrefs() != null) {
            return prefs.getLong(key, 0L);
        }
        return 0L;
    }

    public static long putLongValue(String key, long param) {
        if (TextUtils.isEmpty(key)) {
            return 0L;
        }
        if (getPrefs() != null) {
            try {
                // commit() writes synchronously. The stored value is returned only when the commit
                // succeeds; an empty key, missing prefs, a failed commit or an exception all give
                // 0.
                if (prefs.edit().putLong(key, param).commit()) {
                    return param;
                }
            } catch (Exception e2) {
            }
        }
        return 0L;
    }

    public static Context getAppContext() {
        Context context = ComponentHolder.getContext();
        if (context != null) {
            return context.getApplicationContext();
        }
        return null;
    }

    public static SharedPreferences getPrefs() {
        if (prefs != null) {
            return prefs;
        }
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getAppContext().getSharedPreferences("AD_STATICS", 0);
        if (prefs != null) {
            return prefs;
        }
        return null;
    }
}
