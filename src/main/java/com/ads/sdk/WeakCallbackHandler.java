/*
 * Delivers swipe events on the main thread to a SwipeDrawable held only weakly, so pending
 * messages do not keep it alive. Messages that arrive after it is collected are dropped.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 类  描  述: SwipeDrawable 弱引用 Handler
 */

public class WeakCallbackHandler extends Handler {
    public final WeakReference<SwipeDrawable> ownerRef;

    public WeakCallbackHandler(SwipeDrawable owner) {
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<>(owner);

    }

    @Override
    public void handleMessage(Message msg) {
        SwipeDrawable owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        // A what of -1 asks for a redraw; any other value is passed to onSwiped of each registered
        // callback.
        if (msg.what == -1) {
            owner.invalidateSelf();
        } else {
            for (SwipeCallback callback : owner.callbacks) {
                callback.onSwiped(msg.what);
            }
        }
    }
}
