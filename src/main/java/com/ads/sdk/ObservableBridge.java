/*
 * Connects an `ObservableSource` to a `RequestListener` subscriber. Each subscription wraps the
 * listener so the source can report to it. When the source subscribes, the wrapper stores the
 * source's `Disposable` and passes itself to the listener through `onSuccess`. Release calls are
 * then forwarded through it, and errors are passed on. Values are dropped, and completion reaches
 * the listener as `onStart`.
 */
package com.ads.sdk;

public final class ObservableBridge extends Observable {

    public final ObservableSource upstream;

    public ObservableBridge(ObservableSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(RequestListener observer) {
        upstream.subscribeObserver(new ObserverWrapper<>(observer));
    }

    public static final class ObserverWrapper<T>
            implements Observer<T>, Disposable {
        public final RequestListener observer;

        public Disposable disposable;

        public ObserverWrapper(RequestListener actual) {
            this.observer = actual;
        }

        /**
         * Valid only after `onSubscribe` has stored the upstream disposable.
         */
        @Override
        public void release() {
            disposable.release();
        }

        @Override
        public boolean isReleased() {
            return disposable.isReleased();
        }

        @Override
        public void onError(Throwable e) {
            observer.onError(e);
        }

        @Override
        public void onComplete() {
            observer.onStart();
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.disposable = d;
            observer.onSuccess(this);
        }

        @Override
        public void onNext(T value) {
        }
    }
}
