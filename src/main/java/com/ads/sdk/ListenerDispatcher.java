/*
 * Fans each AdCallback event out to every registered listener, so one singleton can be handed to
 * code that expects a single callback. Listeners live in a CopyOnWriteArraySet, which lets events
 * be dispatched while other threads add or remove listeners and ignores a listener already
 * present.
 */
package com.ads.sdk;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class ListenerDispatcher implements AdCallback {

    public static volatile ListenerDispatcher instance;

    public static ListenerDispatcher getInstance() {
        if (instance == null) {
            synchronized (ListenerDispatcher.class) {
                if (instance == null) {
                    instance = new ListenerDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Iteration works on a snapshot, so a listener added or removed during dispatch affects only
     * later events.
     */
    public final CopyOnWriteArraySet<AdCallback> listeners = new CopyOnWriteArraySet<>();


    public void addListener(AdCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdCallback listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onEvent(String event, String name) {
        // Listeners are called in turn on the caller's thread; an exception from one stops the
        // rest from receiving this event.
        for (AdCallback listener : listeners) {
            listener.onEvent(event, name);
        }
    }

    @Override
    public void onEventWithValue(String event, String name, String value) {
        for (AdCallback listener : listeners) {
            listener.onEventWithValue(event, name, value);
        }
    }

    @Override
    public void onResult(boolean success, String code, String message, String imei, String imei2, String customInfo, String deviceId) {
        for (AdCallback listener : listeners) {
            listener.onResult(success, code, message, imei, imei2, customInfo, deviceId);
        }
    }

    @Override
    public void onData(boolean success, JSONObject json) {
        for (AdCallback listener : listeners) {
            listener.onData(success, json);
        }
    }

    @Override
    public void onJson(boolean success, JSONObject json) {
        for (AdCallback listener : listeners) {
            listener.onJson(success, json);
        }
    }

}
