/*
 * A Handler that forwards each non-null message to a Callback held through a WeakReference, so
 * pending messages do not keep the callback reachable. Once the callback is collected, messages
 * are dropped. The constructors bind to the given looper or to the current thread's looper.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public final WeakReference<Callback> callback;

    public WeakHandler(Callback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public WeakHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback c = callback.get();
        if (c != null && msg != null) {
            c.onMessage(msg);
        }
    }

    public interface Callback {
        void onMessage(Message msg);
    }
}
