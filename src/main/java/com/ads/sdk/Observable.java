package com.ads.sdk;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * A stream of items that starts when an Observer subscribes; each subclass does its work in
 * subscribeActual.
 */
public abstract class Observable<T> implements ObservableSource<T> {

    public abstract void subscribeActual(Observer<? super T> observer);

    public final void subscribe(Observer<? super T> observer) {
        subscribeActual(observer);
    }

    @Override
    public final void subscribeObserver(Observer<? super T> observer) {
        subscribe(observer);
    }

    /**
     * Subscribes with one callback per signal. A callback that throws ends the stream: the error
     * goes to onError (or is printed when onError itself threw). The returned Disposable stops
     * the stream.
     */
    public final Disposable subscribe(final ValueConsumer<? super T> onNext,
                                      final ValueConsumer<? super Throwable> onError,
                                      final ActionCallback onComplete) {
        final class LambdaObserver implements Observer<T>, Disposable {
            public Disposable upstream;
            public volatile boolean released;

            @Override
            public void onSubscribe(Disposable disposable) {
                upstream = disposable;
            }

            @Override
            public void onNext(T value) {
                if (released) {
                    return;
                }
                try {
                    onNext.accept(value);
                } catch (Throwable error) {
                    release();
                    deliverError(error);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!released) {
                    released = true;
                    deliverError(error);
                }
            }

            @Override
            public void onComplete() {
                if (released) {
                    return;
                }
                released = true;
                try {
                    onComplete.run();
                } catch (Throwable error) {
                    error.printStackTrace();
                }
            }

            public void deliverError(Throwable error) {
                try {
                    onError.accept(error);
                } catch (Throwable inner) {
                    inner.printStackTrace();
                }
            }

            @Override
            public void release() {
                released = true;
                if (upstream != null) {
                    upstream.release();
                }
            }

            @Override
            public boolean isReleased() {
                return released;
            }
        }
        LambdaObserver observer = new LambdaObserver();
        subscribe(observer);
        return observer;
    }

    /**
     * Subscribes to this stream on the scheduler's thread.
     */
    public final Observable<T> subscribeOn(Scheduler scheduler) {
        return new SubscribeOnObservable<T>(this, scheduler);
    }

    /**
     * Delivers this stream's signals on the scheduler's thread, in order.
     */
    public final Observable<T> observeOn(Scheduler scheduler) {
        return new ObserveOnObservable<T>(this, scheduler);
    }

    /**
     * The reactive types other than Observable are RxJava's own; these hand the stream on to them.
     */
    public final Flowable<T> toFlowable(BackpressureMode mode) {
        return toRxObservable().toFlowable(BackpressureStrategy.valueOf(mode.name()));
    }

    public final Single<T> toSingle() {
        return toRxObservable().singleOrError();
    }

    public final Maybe<T> toMaybe() {
        return toRxObservable().singleElement();
    }

    public final Completable toCompletable() {
        return toRxObservable().ignoreElements();
    }

    public final io.reactivex.Observable<T> toRxObservable() {
        return new io.reactivex.Observable<T>() {
            @Override
            protected void subscribeActual(final io.reactivex.Observer<? super T> observer) {
                Observable.this.subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(final Disposable disposable) {
                        observer.onSubscribe(new io.reactivex.disposables.Disposable() {
                            @Override
                            public void dispose() {
                                disposable.release();
                            }

                            @Override
                            public boolean isDisposed() {
                                return disposable.isReleased();
                            }
                        });
                    }

                    @Override
                    public void onNext(T value) {
                        observer.onNext(value);
                    }

                    @Override
                    public void onError(Throwable error) {
                        observer.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
            }
        };
    }
}
