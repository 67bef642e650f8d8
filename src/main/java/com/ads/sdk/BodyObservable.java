/*
 * Turns a stream of HTTP response wrappers into a stream of their bodies. subscribeActual wraps
 * each subscriber in UnwrapObserver, which passes successful bodies on and turns the first
 * unsuccessful response into a BaseAction error. After that, the terminated flag swallows the
 * source's completion and sends any later source error to CrashReporter instead, so the subscriber
 * sees at most one terminal event.
 */
package com.ads.sdk;

import io.reactivex.exceptions.CompositeException;

public final class BodyObservable<T> extends Observable<T> {
    public final  Observable<HttpResponse2<T>> source;
    public BodyObservable( Observable<HttpResponse2<T>> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual( Observer<? super T> observer) {
        this.source.subscribe( new BodyObservable.UnwrapObserver( observer));
    }

    public static class UnwrapObserver<R> implements Observer<HttpResponse2<R>> {
        public final Observer<? super R> downstream;
        public boolean terminated;

        public UnwrapObserver( Observer<? super R> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe( Disposable disposable) {
            this.downstream.onSubscribe(disposable);
        }

        /**
         * A successful response passes its body downstream. Any other response ends the stream
         * with a BaseAction error wrapping that response.
         */
        @Override
        public void onNext( HttpResponse2<R> response) {
            if (response.isSuccessful()) {
                this.downstream.onNext(response.body());
                return;
            }
            // Set before onError so that a completion or error the source sends afterwards is not
            // delivered as a second terminal event.
            this.terminated = true;
             BaseAction legacyRequest = new BaseAction(response);
            try {
                this.downstream.onError(legacyRequest);
            } catch (Throwable e) {
                ErrorLogger.log(e);
                CrashReporter.report(new CompositeException(legacyRequest, e));
            }
        }

        @Override
        public void onComplete() {
            if (!this.terminated) {
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError( Throwable throwable) {
            if (this.terminated) {
                AssertionError assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
                assertionError.initCause(throwable);
                CrashReporter.report(assertionError);
                return;
            }
            this.downstream.onError(throwable);
        }
    }
}
