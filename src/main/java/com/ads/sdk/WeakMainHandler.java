package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakMainHandler<AdTarget> extends Handler {
    /**
     * Held weakly so queued messages do not keep the target alive. Messages that arrive after it
     * is collected are dropped.
     */
    public final WeakReference<AdTarget> targetRef;

    public WeakMainHandler(AdTarget target) {
        super(Looper.getMainLooper());
        targetRef = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 goes to onTypeThree, 2 to onTypeOne, and 3 to onTypeTwo. Each expects msg.obj to
        // be a ProgressModel. Other codes fall through to the default Handler.
        switch (msg.what) {
            case 0x1:
                AdTarget currentCard3 = targetRef.get();
                if (currentCard3 != null) {
                    ProgressModel messageData = (ProgressModel) msg.obj;
                    onTypeThree(currentCard3, messageData.getCurrentBytes(), messageData.getContentLength(), messageData.isDone());
                }
                break;
            case 0x2:
                AdTarget currentCard = targetRef.get();
                if (currentCard != null) {
                    ProgressModel messageData = (ProgressModel) msg.obj;
                    onTypeOne(currentCard, messageData.getCurrentBytes(), messageData.getContentLength(), messageData.isDone());
                }
                break;
            case 0x3:
                AdTarget currentCard1 = targetRef.get();
                if (currentCard1 != null) {
                    ProgressModel messageData = (ProgressModel) msg.obj;
                    onTypeTwo(currentCard1, messageData.getCurrentBytes(), messageData.getContentLength(), messageData.isDone());
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }

    /**
     * Handles messages whose what is 2.
     *
     * @param target target object
     * @param value1 first value of the message data
     * @param value2 second value of the message data
     * @param flag   flag of the message data
     */
    public abstract void onTypeOne(AdTarget target, long value1, long value2, boolean flag);

    /**
     * Handles messages whose what is 3.
     */
    public abstract void onTypeTwo(AdTarget target, long value1, long value2, boolean flag);

    /**
     * Handles messages whose what is 1.
     */
    public abstract void onTypeThree(AdTarget target, long value1, long value2, boolean flag);
}
