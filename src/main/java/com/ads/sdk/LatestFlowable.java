/*
 * Passes a source's values downstream while keeping only the newest one that has not been
 * delivered. LatestSubscriber asks upstream for everything and stores each value in one slot that
 * overwrites the last, and drain sends from that slot as far as downstream has requested. The
 * AtomicInteger it extends serializes drain: only the caller that raises it from zero runs the
 * loop, and other callers only add work for that loop. An error is sent as soon as drain sees it
 * and drops any held value, while a finished source (onStart) is passed on only once the slot is
 * empty.
 */
package com.ads.sdk;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class LatestFlowable<T> extends FlowableProcess<T, T> {
    public LatestFlowable(ObservableBuilder<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(AdCallback2<? super T> s) {
        source.subscribe(new LatestSubscriber(s));
    }

    public static final class LatestSubscriber<T> extends AtomicInteger implements ObservablePublisher<T>, ProgressUpdate {
        public static final long serialVersionUID = 163080509307634843L;
        public final AdCallback2<? super T> downstream;
        public final AtomicLong requested = new AtomicLong();
        public final AtomicReference<T> item = new AtomicReference<>();
        public volatile boolean done;
        public Throwable error;
        public volatile boolean cancelled;
        public ProgressUpdate upstream;

        public LatestSubscriber(AdCallback2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onProgress(ProgressUpdate s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onProgress(this);
                // Requests Long.MAX_VALUE, with no limit, since the single slot absorbs any
                // excess.
                s.request(9223372036854775807L);
            }

        }

        public void drain() {
            if (this.getAndIncrement() != 0) {
                return;
            }
            AdCallback2<? super T> a = this.downstream;
            AtomicLong r = this.requested;
            AtomicReference<T> q = this.item;

            // missed counts the drain calls made while this loop runs; subtracting it and looping
            // while the total is nonzero means none is lost.
            int missed = 1;
            do {
                long e = 0L;

                while (e != r.get()) {
                    // done is read before the slot is taken, so a value set just before completion
                    // is still delivered first.
                    boolean d = this.done;
                    T v = q.getAndSet(null);
                    boolean empty = v == null;
                    if (this.checkTerminated(d, empty, a, q)) {
                        return;
                    }
                    if (empty) {
                        break;
                    }
                    a.onSuccess(v);
                    ++e;
                }

                // When the requested count is used up, terminal events can still go out, since
                // they need no request.
                if (e == r.get()) {
                    boolean d = this.done;
                    boolean empty = q.get() == null;
                    if (this.checkTerminated(d, empty, a, q)) {
                        return;
                    }
                }

                if (e != 0L) {
                    BackpressureHelper.subtract(r, e);
                }
                missed = this.addAndGet(-missed);
            } while (missed != 0);

        }

        @Override
        public void cancel() {
            if (!this.cancelled) {
                this.cancelled = true;
                this.upstream.cancel();
                // The slot is cleared here only if no drain is running; otherwise the running
                // drain sees cancelled and clears it in checkTerminated.
                if (this.getAndIncrement() == 0) {
                    this.item.lazySet(null);
                }

            }
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validateRequest(n)) {
                // The request is added before draining, so a value held while nothing was
                // requested is delivered now.
                BackpressureHelper.add(this.requested, n);
                this.drain();
            }

        }

        @Override
        public void onSuccess(T value) {
            // With no outstanding request, a newer value replaces the held one, so only the latest
            // survives.
            this.item.lazySet(value);
            this.drain();
        }

        @Override
        public void onError(Throwable e) {
            // error is written before the volatile done, so a drain that sees done also sees the
            // error.
            this.error = e;
            this.done = true;
            this.drain();
        }

        @Override
        public void onStart() {
            this.done = true;
            this.drain();
        }

        public boolean checkTerminated(boolean d, boolean empty, AdCallback2<?> a, AtomicReference<T> q) {
            if (this.cancelled) {
                q.lazySet(null);
                return true;
            } else {
                if (d) {
                    Throwable e = this.error;
                    if (e != null) {
                        q.lazySet(null);
                        a.onError(e);
                        return true;
                    }

                    if (empty) {
                        a.onStart();
                        return true;
                    }
                }

                return false;
            }
        }
    }
}
