package com.ads.sdk;

import io.reactivex.exceptions.CompositeException;

/**
 * Runs a copy of the call on the subscribing thread and emits its one response.
 */
public final class CallExecuteObservable<T> extends Observable<HttpResponse2<T>> {
    public final HttpCall<T> originalCall;

    public CallExecuteObservable(HttpCall<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    public void subscribeActual(Observer<? super HttpResponse2<T>> observer) {
        HttpCall<T> call = originalCall.clone();
        CallDisposable disposable = new CallDisposable(call);
        observer.onSubscribe(disposable);
        if (disposable.isReleased()) {
            return;
        }
        boolean terminated = false;
        try {
            HttpResponse2<T> response = call.execute();
            if (!disposable.isReleased()) {
                observer.onNext(response);
            }
            if (!disposable.isReleased()) {
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
            if (terminated) {
                CrashReporter.report(t);
            } else if (!disposable.isReleased()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    ErrorLogger.log(inner);
                    CrashReporter.report(new CompositeException(t, inner));
                }
            }
        }
    }

    public static final class CallDisposable implements Disposable {
        public final HttpCall<?> call;
        public volatile boolean released;

        public CallDisposable(HttpCall<?> call) {
            this.call = call;
        }

        @Override
        public void release() {
            released = true;
            call.cancel();
        }

        @Override
        public boolean isReleased() {
            return released;
        }
    }
}
