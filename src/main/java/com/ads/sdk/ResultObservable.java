/*
 * Turns an observable of HttpResponse2 values into one of Result values, so failures reach
 * subscribers as ordinary items rather than error signals. subscribeActual wraps each downstream
 * observer in a ResultObserver. That observer wraps each response with Result.of, and turns an
 * upstream error into a Result.error item followed by completion.
 */
package com.ads.sdk;

import io.reactivex.exceptions.CompositeException;

public final class ResultObservable<T> extends Observable<Result<T>> {
    public final Observable<HttpResponse2<T>> source;

    public ResultObservable(Observable<HttpResponse2<T>> upstream) {
        source = upstream;
    }

    @Override
    public void subscribeActual(Observer<? super Result<T>> upstream) {
        source.subscribe(new ResultObserver<T>(upstream));
    }

    public static class ResultObserver<R> implements Observer<HttpResponse2<R>> {
        public final Observer<? super Result<R>> downstream;

        public ResultObserver(Observer<? super Result<R>> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            downstream.onSubscribe(disposable);
        }

        @Override
        public void onNext(HttpResponse2<R> response) {
            downstream.onNext(Result.of(response));
        }

        @Override
        public void onError(Throwable throwable) {
            // If delivering the error item throws, downstream gets onError with that throwable and
            // no onComplete. If onError itself throws, both throwables are logged and reported
            // together as a CompositeException.
            try {
                downstream.onNext(Result.error(throwable));
            } catch (Throwable t) {
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    ErrorLogger.log(inner);
                    CrashReporter.report(new CompositeException(t, inner));
                }
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onComplete() {

            downstream.onComplete();
        }
    }
}
