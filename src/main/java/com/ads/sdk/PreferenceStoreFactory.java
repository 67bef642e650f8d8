/*
 * Maps each name from AppWhitelist.getNames() to a new ProcessInfo built for that name. If a name
 * repeats, the later entry replaces the earlier one.
 */
package com.ads.sdk;

import android.content.Context;

import java.util.HashMap;

public class PreferenceStoreFactory {

    public static HashMap<String, ProcessInfo> createStores(Context context) {
        HashMap<String, ProcessInfo> map = new HashMap<>();
        for (String name : AppWhitelist.getNames()) {
            map.put(name, new ProcessInfo(context, name));
        }
        return map;
    }

}
