package com.ads.sdk;

/**
 * A stream whose values come from a SubscribeAction run for each observer. The action's emitter
 * hands values on in the order given until the stream ends or the observer releases it; the
 * observer buffers nothing, so every backpressure mode delivers all values.
 */
public final class ObservableBuilder<T> extends Observable<T> {

    public final SubscribeAction<T> source;
    public final BackpressureMode mode;

    public ObservableBuilder(SubscribeAction<T> source, BackpressureMode mode) {
        this.source = source;
        this.mode = mode;
    }

    public static <T> ObservableBuilder<T> create(SubscribeAction<T> source, BackpressureMode mode) {
        return new ObservableBuilder<T>(source, mode);
    }

    /**
     * Hands the values to a backpressured subscriber. Nothing is buffered, so its requests only
     * count; cancel releases the action's emitter.
     */
    public final void subscribe(final AdCallback2<? super T> subscriber) {
        subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(final Disposable disposable) {
                subscriber.onProgress(new ProgressUpdate() {
                    @Override
                    public void request(long n) {
                    }

                    @Override
                    public void cancel() {
                        disposable.release();
                    }
                });
            }

            @Override
            public void onNext(T value) {
                subscriber.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                subscriber.onError(error);
            }

            @Override
            public void onComplete() {
                subscriber.onStart();
            }
        });
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        CreateEmitter<T> emitter = new CreateEmitter<T>(observer);
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable error) {
            emitter.onError(error);
        }
    }

    /**
     * After onError, onComplete or release, later signals are dropped.
     */
    public static final class CreateEmitter<T> implements ValueEmitter<T>, Disposable {
        public final Observer<? super T> observer;
        public volatile boolean released;

        public CreateEmitter(Observer<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onNext(T value) {
            if (!released) {
                observer.onNext(value);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (!released) {
                released = true;
                observer.onError(error);
            }
        }

        @Override
        public void onComplete() {
            if (!released) {
                released = true;
                observer.onComplete();
            }
        }

        @Override
        public void release() {
            released = true;
        }

        @Override
        public boolean isReleased() {
            return released;
        }
    }
}
