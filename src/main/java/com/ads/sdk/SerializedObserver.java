/*
 * Serializes notifications that may arrive from several threads, so the downstream observer sees
 * them one at a time. The first caller to set emitting delivers directly. Callers that arrive
 * while emitting is set append to a shared queue instead, and after delivering, the emitting
 * thread drains that queue until it is empty. The volatile terminated flag is checked before the
 * lock as a fast path and again inside it.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public final boolean delayError;

    public Disposable upstream;

    /**
     * Guarded by this object's monitor, as is queue; emitting marks that some thread currently
     * owns delivery.
     */
    public boolean emitting;
    public LinkedArrayQueue<Object> queue;

    public volatile boolean terminated;

    public SerializedObserver(@NonNull Observer<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedObserver(@NonNull Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void release() {
        upstream.release();
    }

    @Override
    public boolean isReleased() {
        return upstream.isReleased();
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Only the first valid upstream is accepted. Downstream then receives this wrapper, so its
        // release calls reach upstream.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(@NonNull T t) {
        if (terminated) {
            return;
        }
        // A null item releases upstream and is turned into an error instead of being delivered.
        if (t == null) {
            // force the failure of the current subscription
            upstream.release();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            // Another thread is delivering, so the item is queued for that thread to replay in
            // order.
            if (emitting) {
                LinkedArrayQueue<Object> queue = this.queue;
                if (queue == null) {
                    queue = new LinkedArrayQueue<Object>(4);
                    this.queue = queue;
                }
                Notifications.next(t);
                queue.offer(t);
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(@NonNull Throwable t) {
        if (terminated) {
            CrashReporter.report(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else {
                reportError = false;
                if (emitting) {
                    terminated = true;
                    LinkedArrayQueue<Object> queue = this.queue;
                    if (queue == null) {
                        queue = new LinkedArrayQueue<Object>(4);
                        this.queue = queue;
                    }
                    Object err = Notifications.error(t);
                    // With delayError the error waits behind the queued items; otherwise setFirst
                    // puts it ahead of them.
                    if (delayError) {
                        queue.offer(err);
                    } else {
                        queue.setFirst(err);
                    }
                    return;
                }

                terminated = true;
                emitting = true;
            }
        }
        // An error arriving after termination cannot reach downstream, so it goes to the crash
        // reporter instead.
        if (reportError) {
            CrashReporter.report(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }

        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                LinkedArrayQueue<Object> queue = this.queue;
                if (queue == null) {
                    queue = new LinkedArrayQueue<Object>(4);
                    this.queue = queue;
                }
                // While another thread is emitting, completion is queued and replayed by that
                // thread's drain.
                queue.offer(Notifications.complete());
                return;
            }

            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }
    public void drainQueue() {
        LinkedArrayQueue<Object> queue;

        // Each pass takes the whole queue under the lock and replays it outside the lock, so
        // producers can keep queuing meanwhile. A null queue ends the loop and clears emitting.
        for (;;) {
            synchronized (this) {
                queue = this.queue;
                if (queue == null) {
                    emitting = false;
                    return;
                }
                this.queue = null;
            }

            // When anyMatch reports true the drain stops and emitting stays set.
            if (queue.anyMatch(downstream)) {
                return;
            }
        }
    }
}
