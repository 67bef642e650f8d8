package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The OAID for the header ({"id": ...}): the one found at start, else the one these preferences
 * kept from an earlier time; null when there is none.
 */
public final class OaidReader {

    public static Map<String, String> readOaid(Context context, SharedPreferences prefs) {
        Map<String, String> oaid = OaidHelper.getOaidMap(context);
        if (oaid != null) {
            prefs.edit().putString("oaid", oaid.get("id")).apply();
            return oaid;
        }
        String kept = prefs.getString("oaid", null);
        if (TextUtils.isEmpty(kept)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", kept);
        return map;
    }
}
