package com.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Which events the tracker sends (EventManager.flushEvents): keys are event names, keyMap lists per
 * event the parameter names to check. An include filter (StringSetFilter) lets through what is
 * listed, an exclude filter (ExcludeFilter) what is not.
 */
public abstract class EventFilter {

    public static final String PREFS = "sp_filter_name";

    public final HashSet<String> keys;
    public final HashMap<String, HashSet<String>> keyMap;

    public EventFilter(HashSet<String> keys, HashMap<String, HashSet<String>> keyMap) {
        this.keys = keys == null ? new HashSet<String>() : keys;
        this.keyMap = keyMap == null ? new HashMap<String, HashSet<String>>() : keyMap;
    }

    public abstract boolean isAllowed(String key);

    public abstract boolean isAllowed(HashSet<String> eventKeys, String key);

    /**
     * The event's name must pass; where parameter names are listed for it, its category must pass
     * them too.
     */
    public boolean isAllowed(String eventName, String category) {
        if (!isAllowed(eventName)) {
            return false;
        }
        HashSet<String> params = keyMap.get(eventName);
        return params == null || TextUtils.isEmpty(category) || isAllowed(params, category);
    }

    /**
     * Stores the filter that the server's config gives ({"is_block": 0|1, "events": [...],
     * "params": {event: [...]}}) where the tracker reads it at its next start, and returns it. A
     * null config clears the stored filter and gives none.
     */
    public static EventFilter create(Context context, JSONObject config) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        SharedPreferences.Editor editor = prefs.edit().clear();
        if (config == null) {
            editor.apply();
            return null;
        }
        int isBlock = config.optInt("is_block", 0);
        HashSet<String> events = toSet(config.optJSONArray("events"));
        HashMap<String, HashSet<String>> params = new HashMap<>();
        JSONObject paramConfig = config.optJSONObject("params");
        if (paramConfig != null) {
            Iterator<String> names = paramConfig.keys();
            while (names.hasNext()) {
                String name = names.next();
                HashSet<String> set = toSet(paramConfig.optJSONArray(name));
                if (!set.isEmpty()) {
                    params.put(name, set);
                    editor.putStringSet(name, set);
                }
            }
        }
        editor.putInt("is_block", isBlock).putStringSet("events", events).apply();
        return isBlock > 0 ? new StringSetFilter(events, params) : new ExcludeFilter(events, params);
    }

    public static HashSet<String> toSet(JSONArray array) {
        HashSet<String> set = new HashSet<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i, null);
                if (!TextUtils.isEmpty(value)) {
                    set.add(value);
                }
            }
        }
        return set;
    }
}
