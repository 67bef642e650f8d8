/*
 * Counts down on the main thread with a self-reposting message 1. Each message compares expireTime
 * against elapsedRealtime, then calls onTick with the time left, or onFinish once none is left,
 * and schedules the next tick. The handler and both start methods lock the timer object.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer2 {
    public boolean cancelled = false;
    public boolean finished = false;
    public final long countDownInterval;
    public long expireTime;
    public final long millisInFuture;
    public Handler handler = new Handler(Looper.getMainLooper()) { 
        @Override 
        public void handleMessage(Message msg) {
            synchronized(CountDownTimer2.this) {
                if (cancelled || finished) {
                    return;
                }
                long remaining = expireTime - SystemClock.elapsedRealtime();
                // Once time is up, onFinish runs and no message is sent, ending the chain.
                if (remaining <= 0) {
                    onFinish();
                } else {
                    long currentTime = SystemClock.elapsedRealtime();
                    onTick(remaining);
                    // delay until the next tick, skipping ticks that onTick overran
                    for (remaining = countDownInterval + currentTime - SystemClock.elapsedRealtime();
                            remaining < 0; 
                            remaining += countDownInterval) {
                        // Empty loop body
                    }
                    // Example: with interval 1000 and an onTick taking 2500 ms, the loop goes
                    // -1500, -500, 500, so the next tick comes 500 ms later, back on the interval
                    // grid.
                    sendMessageDelayed(obtainMessage(1), remaining);
                }
            }
        }
    };

    public CountDownTimer2(long totalMillis, long interval) {
        // pad the duration a little when ticking slower than once a second
        this.millisInFuture = interval > 1000 ? totalMillis + 15 : totalMillis;
        this.countDownInterval = interval;
    }

    public final synchronized CountDownTimer2 start(long millisInFuture) {
        cancelled = false;
        // Dropping a pending tick keeps a restart from leaving two chains running.
        handler.removeMessages(1);
        // A non-positive duration finishes at once, on the caller's thread.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        expireTime = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
    }

    public final synchronized void start() {
        start(millisInFuture);
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);
}
