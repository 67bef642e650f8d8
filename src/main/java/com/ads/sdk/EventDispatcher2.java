/*
 * Fans each event out to every registered EventListener. Because it is itself an EventListener, it
 * can be registered inside another dispatcher. The lazily created singleton uses double-checked
 * locking on a volatile field. The copy-on-write set lets listeners be added or removed while a
 * dispatch is iterating.
 */
package com.ads.sdk;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * 事件分发器
 */
public class EventDispatcher2 implements EventListener {

    public static volatile EventDispatcher2 instance;

    /**
     * As a set, it drops duplicate registrations. Iteration walks a snapshot, so a listener added
     * during a dispatch first hears the next event, not the current one.
     */
    public final CopyOnWriteArraySet<EventListener> listeners;

    public EventDispatcher2() {
        listeners = new CopyOnWriteArraySet<>();
    }

    public static EventDispatcher2 getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher2.class) {
                if (instance == null) {
                    instance = new EventDispatcher2();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(long time, String key) {
        for (EventListener listener : listeners) {
            listener.onEvent(time, key);
        }
    }

    @Override
    public void onEvent(long time, String key, JSONObject extra) {
        for (EventListener listener : listeners) {
            listener.onEvent(time, key, extra);
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(EventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 移除监听器
     */
    public void removeListener(EventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
