/*
 * Process-wide registry that maps each topic to listeners keyed by their key field and calls their
 * onEvent when the topic is dispatched. register adds or replaces a listener, dispatch reaches one
 * listener or all listeners of a topic, and removeListener deletes by key. Callers share one
 * instance through getInstance.
 */
package com.ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class EventRegistry {

    /**
     * Outer key is the listener's topic and inner key its key field, so a topic holds at most one
     * listener per key.
     */
    public Map<String, Map<String, TopicListener>> listenersByTopic = new HashMap<>();
    public Map<String, Map<String, Object>> stickyByTopic = new HashMap<>();
    public Map<String, Map<String, Object>> cacheByTopic = new HashMap<>();
    public Map<String, Map<String, Object>> extraByTopic = new HashMap<>();

    public EventRegistry() {
    }

    public static EventRegistry getInstance() {
        return Holder.getInstance();
    }

    public void register(TopicListener listener) {
        Map<String, TopicListener> listeners = listenersByTopic.get(listener.topic);
        if (listeners == null) {
            listeners = new HashMap<>();
        }
        // A second listener with the same key on the same topic replaces the first one.
        listeners.put(listener.key, listener);
        listenersByTopic.put(listener.topic, listeners);
    }

    // Removes the entry only from the first map that holds the topic.
    public void removeListener(@NotNull String topic, String listenerId) {
        Map<String, TopicListener> listeners = listenersByTopic.get(topic);
        if (listeners != null) {
            listeners.remove(listenerId);
            return;
        }
        Map<String, Object> stickyMap = stickyByTopic.get(topic);
        if (stickyMap != null) {
            stickyMap.remove(listenerId);
            return;
        }
        Map<String, Object> cacheMap = cacheByTopic.get(topic);
        if (cacheMap != null) {
            cacheMap.remove(listenerId);
            return;
        }
        Map<String, Object> extraMap = extraByTopic.get(topic);
        if (extraMap != null) {
            extraMap.remove(listenerId);
        }
    }

    public void dispatch(String topic, String listenerId) {
        if (TextUtils.isEmpty(topic)) return;
        if (listenersByTopic == null) {
            return;
        }
        Map<String, TopicListener> listeners = listenersByTopic.get(topic);
        if (listeners == null || listeners.size() <= 0) {
            return;
        }
        // With a non-empty id only that listener runs, and the method returns even when the id is
        // not registered; for topic x holding keys a and b, dispatch(x, a) calls only a.
        if (!TextUtils.isEmpty(listenerId)) {
            TopicListener listener = listeners.get(listenerId);
            if (listener != null) {
                listener.onEvent();
            }
            return;
        }
        // HashMap order is unspecified, so listeners run in no fixed order; onEvent must not add
        // or remove keys in this topic's map, or the iteration fails with
        // ConcurrentModificationException.
        for (String key : listeners.keySet()) {
            TopicListener listener = listeners.get(key);
            if (listener != null) {
                listener.onEvent();
            }
        }
    }

    public void dispatchAll(String topic) {
        dispatch(topic, null);
    }

    /**
     * INSTANCE is built when Holder is first initialized, which the JVM does once.
     */
    public static class Holder {
        public static final EventRegistry INSTANCE = new EventRegistry();

        public static EventRegistry getInstance() {
            return INSTANCE;
        }
    }

}
