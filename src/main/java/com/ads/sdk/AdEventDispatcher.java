/*
 * Fans out ad report events to listeners registered on one lazily created shared instance; each
 * reportEvent or reportJsonEvent call passes its arguments unchanged to the listeners present when
 * the call starts.
 */
package com.ads.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * 全局广告事件分发器：使用CopyOnWriteArraySet确保线程安全
 */
public class AdEventDispatcher implements ReportListener2 {

    /**
     * Copy-on-write set: equal listeners are stored once, and each loop walks a snapshot, so adds
     * or removes made during dispatch apply from the next event.
     */
    public final CopyOnWriteArraySet<ReportListener2> listeners = new CopyOnWriteArraySet<>();

    public static volatile AdEventDispatcher instance;

    /**
     * Double-checked locking; volatile lets threads that skip the lock see a fully built instance.
     */
    public static AdEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                if (instance == null) {
                    instance = new AdEventDispatcher();
                }
            }
        }
        return instance;
    }

    // 添加监听器
    public void addListener(ReportListener2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    // 分发事件（遍历所有监听器）
    @Override
    public void reportEvent(@NonNull String adId, @NonNull String eventName, String eventDesc,
                            long timestamp, long earnings, String additionalData) {
        // An exception from one listener reaches the caller, and the rest of the snapshot is not
        // called.
        for (ReportListener2 listener : listeners) {
            listener.reportEvent(adId, eventName, eventDesc, timestamp, earnings, additionalData);
        }
    }

    @Override
    public void reportJsonEvent(@NonNull String eventName, @Nullable JSONObject params) {
        for (ReportListener2 listener : listeners) {
            listener.reportJsonEvent(eventName, params);
        }
    }

    // 移除监听器
    public void removeListener(ReportListener2 listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
