/*
 * Mutable settings for an ad request: ids, feature flags, three timeouts, extra string parameters,
 * a codec and callback lists grouped by integer key.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Message;
import android.util.Pair;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdRequestConfig {
    
    public Context context;
    public String appId;
    public String placementId;
    public String sessionId;

    public boolean enabled = true;
    public boolean cacheEnabled = true;
    public boolean verbose = false;
    public boolean testMode = false;
    public boolean sandbox = false;

    public long connectTimeout = 5000L;
    public long readTimeout    = 10000L;
    public long writeTimeout   = 10000L;

    public Map<String, String> extraParams = new HashMap<>(5);

    public DataCodec dataCodec;

    public ConcurrentHashMap<Integer, List<ValueCallback<Pair<Message, Message>>>> callbacksByKey = new ConcurrentHashMap<>();

    public List<PendingItem> pendingItems = new ArrayList<>(5);

    public final Map<String, String> getExtraParams() {
        // A null map is reported as an empty immutable map rather than null.
        return extraParams == null ? Collections.<String, String>emptyMap() : extraParams;
    }

    public final void addExtraParams(Map<String, String> params) {
        // Null or empty input is ignored; otherwise a new merged map is swapped in, so later keys
        // overwrite earlier ones and a map returned earlier by getExtraParams keeps its old
        // contents.
        if (params != null && params.size() > 0) {
            Map<String, String> merged = new HashMap<String, String>(extraParams);
            merged.putAll(params);
            extraParams = merged;
        }
    }

    public final List<ValueCallback<Pair<Message, Message>>> getCallbacks(int key) {
        // A missing key or null value yields an immutable empty list; otherwise the stored list
        // itself is returned, so changes to it show in the map.
        if (!callbacksByKey.containsKey(key)) {
            return Collections.emptyList();
        }
        if (callbacksByKey.get(key) == null) {
            return Collections.emptyList();
        }
        return callbacksByKey.get(key);
    }
}
