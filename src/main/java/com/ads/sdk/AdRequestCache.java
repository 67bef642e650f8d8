/*
 * Parks reward-ad requests made before DataReporter is ready, keyed by entry hash. Parked requests
 * are either replayed by clearEntries or failed after five seconds. When DataReporter is ready,
 * loadRewardAd posts the load straight to the main handler instead.
 */
package com.ads.sdk;

import android.os.Build;
import android.util.SparseArray;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.RewardAdLoadListener;

import java.util.Arrays;
import java.util.Objects;

public class AdRequestCache {

    public static SparseArray<CacheEntry> entries = new SparseArray<>();

    public static SparseArray getEntries() {
        return entries;
    }

    /**
     * Runs on DataReporter.mainHandler after 5000 ms; if clearEntries already emptied the array,
     * get returns null and no error is sent, otherwise the entry is removed and its listener gets
     * onLoadError with 410.
     */
    public static void scheduleTimeout(int key) {
        DataReporter.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CacheEntry entry = entries.get(key);
                entries.delete(key);
                if (entry != null) {
                    SplashCacheAdapter adapter = entry.listener;
                    if (adapter != null) {
                        adapter.onLoadError(entry.adUnitId, 410);
                    }
                }
            }
        }, 5000L);
    }

    public static class CacheEntry {
        public String adUnitId;
        public RewardAdLoader listener;

        @Override
        public int hashCode() {
            // Both branches give the same value, since Objects.hash delegates to Arrays.hashCode;
            // Objects exists only from API 19.
            if (Build.VERSION.SDK_INT >= 19) {
                return Objects.hash(adUnitId, listener);
            } else {
                return Arrays.hashCode(new Object[]{adUnitId, listener});
            }
        }
    }

    public static void putEntry(CacheEntry entry) {
        // Two entries with the same unit id and listener hash share one key, so the later replaces
        // the earlier.
        entries.put(entry.hashCode(), entry);
    }

    public static void postCallback(RewardAdLoader listener) {
        DataReporter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.load();
            }
        });
    }

    public static void loadRewardAd(String adUnitId, AdParam param, RewardAdLoadListener delegate) {
        RewardAdLoader listener = RewardAdLoader.create(adUnitId, param, delegate);

        if (!DataReporter.isReady()) {
            listener.destroy();

            CacheEntry entry = new CacheEntry();
            entry.adUnitId = adUnitId;
            entry.listener = listener;
            putEntry(entry);

            scheduleTimeout(entry.hashCode());
        } else {
            postCallback(listener);
        }
    }

    public static void loadRewardAd(String adUnitId, RewardAdLoadListener delegate) {
        loadRewardAd(adUnitId, null, delegate);
    }

    public static void clearEntries() {
        // While DataReporter is not ready nothing is replayed and entries stay for their timeouts;
        // once ready, each listener is asked to load, and then the array is emptied.
        if (!DataReporter.isReady()) {
            return;
        }

        for (int i = 0; i < entries.size(); i++) {
            int requestCode = entries.keyAt(i);
            CacheEntry entry = entries.get(requestCode);
            if (entry != null) {
                BaseAd listener = entry.listener;
                if (listener != null) {
                    listener.load();
                }
            }
        }
        entries.clear();
    }
}
