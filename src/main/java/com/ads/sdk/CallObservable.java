/*
 * Adapts an HttpCall into an Observable that emits at most one response. Each subscription clones
 * the call, gives the subscriber a CallEmitter as its Disposable, and enqueues the clone with that
 * same emitter as the load listener. The emitter forwards a success as onNext followed by
 * onComplete, and a failure as onError. Disposing it sets a flag and cancels the clone. Exceptions
 * thrown by the observer are logged, then either passed to onError or reported when a terminal
 * event was already sent.
 */
package com.ads.sdk;

import io.reactivex.exceptions.CompositeException;

public final class CallObservable<T> extends Observable<HttpResponse2<T>> {
    public final HttpCall<T> call;

    public CallObservable(HttpCall<T> originalCall) {
        this.call = originalCall;
    }

    @Override
    public void subscribeActual(Observer<? super HttpResponse2<T>> observer) {
        // Each subscriber gets its own copy of the call.
        HttpCall<T> call = this.call.clone();
        CallEmitter<T> emitter = new CallEmitter<>(call, observer);
        observer.onSubscribe(emitter);
        // If the observer disposed inside onSubscribe, the clone is never enqueued, so no request
        // is made.
        if (!emitter.isReleased()) {
            call.enqueue(emitter);
        }
    }

    public static final class CallEmitter<T> implements Disposable, LoadListener<T> {
        public final HttpCall<?> call;
        public final Observer<? super HttpResponse2<T>> observer;
        public volatile boolean disposed;
        /**
         * Set just before onComplete, so the catch block can tell whether a terminal event was
         * already delivered.
         */
        public boolean emitted = false;

        public CallEmitter(HttpCall<?> originalCall, Observer<? super HttpResponse2<T>> observer) {
            this.call = originalCall;
            this.observer = observer;
        }

        @Override
        public void release() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isReleased() {
            return disposed;
        }

        @Override
        public void onSuccess(HttpCall<T> call, HttpResponse2<T> response) {
            if (disposed) return;

            try {
                observer.onNext(response);

                // The observer may dispose during onNext, in which case completion is skipped.
                if (!disposed) {
                    emitted = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                ErrorLogger.log(t);
                // After onComplete, sending onError would deliver a second terminal event, so the
                // failure is only reported.
                if (emitted) {
                    CrashReporter.report(t);
                } else if (!disposed) {
                    try {
                        observer.onError(t);
                    } catch (Throwable t1) {
                        ErrorLogger.log(t1);
                        // CompositeException keeps both the original failure and the one thrown by
                        // onError.
                        CrashReporter.report(new CompositeException(t, t1));
                    }
                }
            }
        }

        @Override
        public void onError(HttpCall<T> call, Throwable error) {
            // A cancelled call, such as one cancelled by release, produces no onError.
            if (call.isCanceled()) return;
            try {
                observer.onError(error);
            } catch (Throwable t) {
                ErrorLogger.log(t);
                CrashReporter.report(new CompositeException(error, t));
            }
        }
    }
}
