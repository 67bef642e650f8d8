package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content SDK's event bus: events posted from any thread are queued and handed, in order, to
 * every registered listener on the main thread.
 */
public final class DrawEventCenter {

    public static volatile DrawEventCenter instance;

    public final List<DrawEventListener> listeners = new CopyOnWriteArrayList<>();
    public volatile Handler handler;

    public static DrawEventCenter getInstance() {
        if (instance == null) {
            synchronized (DrawEventCenter.class) {
                if (instance == null) {
                    instance = new DrawEventCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the delivery; events posted before it wait for it.
     */
    public static void start() {
        DrawEventCenter center = getInstance();
        if (center.handler == null) {
            center.handler = new Handler(Looper.getMainLooper());
        }
    }

    public void register(DrawEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(DrawEventListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void post(final DrawEvent event) {
        if (event == null) {
            return;
        }
        start();
        handler.post(new Runnable() {
            @Override
            public void run() {
                event.markDequeued();
                event.inQueue = false;
                for (DrawEventListener listener : listeners) {
                    try {
                        listener.onDrawEvent(event);
                    } catch (Throwable e) {
                        AdLog2.e("DrawEventCenter", "listener error", e);
                    }
                }
            }
        });
    }
}
