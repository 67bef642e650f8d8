/*
 * Timestamps a draw event when it is posted to DrawEventCenter and when it leaves the queue.
 * toString reports the gap between the two in milliseconds.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;

import java.util.Locale;

public class DrawEvent {

    // 绘制事件是否在队列中
    public boolean inQueue = true;
    // 绘制事件入队时间戳
    public long enqueueTime = 0l;
    // 绘制事件出队时间戳
    public long dequeueTime = 0l;

    public void markDequeued() {
        // Only the first dequeue is recorded, and later calls keep the original time. Until then
        // dequeueTime is 0, so toString prints the negative of the enqueue time.
        if (dequeueTime == 0) {
            dequeueTime = System.currentTimeMillis();
        }
    }

    public boolean isInQueue() {
        return inQueue;
    }

    public void enqueue() {
        inQueue = true;
        enqueueTime = System.currentTimeMillis();
        DrawEventCenter.getInstance().post(this);
    }

    @NonNull
    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "(:IN-QUEUE %d)", dequeueTime - enqueueTime);
    }
}
