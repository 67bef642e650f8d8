/*
 * Stateless placeholder that acts as both a disposable and an always-empty queue.
 */
package com.ads.sdk;

import io.reactivex.annotations.Nullable;

public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    /**
     * onSubscribe is sent before onComplete because an observer expects its subscription before
     * any terminal event.
     */
    public static void complete(Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    @Override
    public boolean offer(Object value) {
        // Nothing may ever be enqueued into this placeholder.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Nullable
    @Override
    public Object poll() throws Exception {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void clear() {

    }

    /**
     * INSTANCE reports itself released and NEVER does not; in every other way the two behave the
     * same.
     */
    @Override
    public boolean isReleased() {
        return this == INSTANCE;
    }

    @Override
    public void release() {

    }

    @Override
    public int requestFusion(int qs) {
        // only the asynchronous fusion mode bit is granted
        return qs & 2;
    }
}
