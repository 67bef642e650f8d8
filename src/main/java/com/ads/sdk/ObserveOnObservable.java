package com.ads.sdk;

/**
 * Hands each signal of the source to the scheduler, so the observer gets them on the scheduler's
 * thread; once released, signals still waiting there are dropped.
 */
public final class ObserveOnObservable<T> extends Observable<T> {

    public final ObservableSource<T> source;
    public final Scheduler scheduler;

    public ObserveOnObservable(ObservableSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribeObserver(new ObserveOnObserver<T>(observer, scheduler));
    }

    public static final class ObserveOnObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final Scheduler scheduler;
        public Disposable upstream;
        public volatile boolean released;

        public ObserveOnObserver(Observer<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            upstream = disposable;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(final T value) {
            scheduler.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    if (!released) {
                        downstream.onNext(value);
                    }
                }
            });
        }

        @Override
        public void onError(final Throwable error) {
            scheduler.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    if (!released) {
                        downstream.onError(error);
                    }
                }
            });
        }

        @Override
        public void onComplete() {
            scheduler.scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    if (!released) {
                        downstream.onComplete();
                    }
                }
            });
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
}
