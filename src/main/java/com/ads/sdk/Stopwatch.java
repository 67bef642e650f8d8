/*
 * One-shot timer: start once, then either stop or cancel once, otherwise IllegalStateException.
 * Both stop and cancel count the latch down so waiting threads wake. A cancelled run is marked by
 * a stop time one nanosecond before the start time.
 */
package com.ads.sdk;

import java.util.concurrent.CountDownLatch;

public final class Stopwatch {
    public final CountDownLatch latch = new CountDownLatch(1);
    /**
     * -1 means not yet set; start and stop/cancel check it to enforce the order.
     */
    public long startNanos = -1L;
    public long stopNanos = -1L;

    public void start() {
        if (this.startNanos != -1L) {
            throw new IllegalStateException();
        } else {
            this.startNanos = System.nanoTime();
        }
    }

    public void stop() {
        if (this.stopNanos == -1L && this.startNanos != -1L) {
            this.stopNanos = System.nanoTime();
            this.latch.countDown();
        } else {
            throw new IllegalStateException();
        }
    }

    public void cancel() {
        if (this.stopNanos == -1L && this.startNanos != -1L) {
            // Setting stop to start minus one makes stop − start equal −1, a value no real stop
            // can produce.
            this.stopNanos = this.startNanos - 1L;
            this.latch.countDown();
        } else {
            throw new IllegalStateException();
        }
    }
}
