package com.ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The content pages' ads, by ad code: each code is registered with its kind (1 draw, 2 grid, 3 news
 * list, 4 news detail express, 5 video detail feed ad), load asks that kind's loader
 * (ProviderFactory) for ads when too few are kept, and the loaders put what they get here, where
 * the pages take them.
 */
public final class AdCache {

    public static final AdCache instance = new AdCache();

    public final Map<String, Integer> types = new HashMap<>();
    public final Map<String, LinkedList<Object>> ads = new HashMap<>();

    public static AdCache getInstance() {
        return instance;
    }

    public synchronized void register(int type, String codeId) {
        if (!TextUtils.isEmpty(codeId)) {
            types.put(codeId, type);
        }
    }

    /**
     * Loads ads for the code when no more than minCached are kept.
     */
    public void load(String codeId, int minCached) {
        Integer type;
        synchronized (this) {
            type = types.get(codeId);
            if (type == null || size(codeId) > minCached) {
                return;
            }
        }
        AdLoader loader = ProviderFactory.create(type, codeId);
        if (loader != null) {
            loader.load();
        }
    }

    public synchronized void put(String codeId, Object ad) {
        LinkedList<Object> list = ads.get(codeId);
        if (list == null) {
            list = new LinkedList<>();
            ads.put(codeId, list);
        }
        list.add(ad);
    }

    /**
     * Takes the oldest ad kept for the code, or null.
     */
    public synchronized Object get(String codeId) {
        LinkedList<Object> list = ads.get(codeId);
        return list == null ? null : list.poll();
    }

    /**
     * Whether the index-th next ad of the code is already kept.
     */
    public synchronized boolean canShow(String codeId, int index) {
        return size(codeId) > index;
    }

    public synchronized int size(String codeId) {
        LinkedList<Object> list = ads.get(codeId);
        return list == null ? 0 : list.size();
    }
}
