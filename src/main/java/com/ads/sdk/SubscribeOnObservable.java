/*
 * Moves subscription to an upstream source onto a Scheduler. The downstream observer receives its
 * Disposable first, then a task scheduled on the scheduler subscribes the source, and events pass
 * straight through to downstream on whatever thread the source emits them. SubscribeOnObserver
 * holds two disposables: itself, holding the scheduled task, and upstream, holding the source's
 * subscription. release disposes both.
 */
package com.ads.sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable<T> extends SourceWrapper<T, T> {

    public final Scheduler scheduler;

    public SubscribeOnObservable(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final Observer<? super T> observer) {

        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer);

        // onSubscribe runs before scheduling, so downstream holds a Disposable and can release
        // even before the source is subscribed.
        observer.onSubscribe(parent);

        // The scheduled task's Disposable is stored in the observer itself through
        // DisposableHelper.replace.
        parent.replaceDisposable(scheduler.scheduleDirect(new SubscribeTask(parent)));
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnObserver<T> parent;

        public SubscribeTask(SubscribeOnObserver<T> parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            source.subscribeObserver(parent);
        }
    }

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

        public static final long serialVersionUID = 8094547886072529208L;
        public final Observer<? super T> downstream;

        public final AtomicReference<Disposable> upstream;

        public SubscribeOnObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void release() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The source's Disposable is kept separately from the scheduled task's, so release can
            // dispose both.
            DisposableHelper.replace(upstream, disposable);
        }

        @Override
        public boolean isReleased() {
            // Whether the observer is released is judged from the scheduled task's slot only, not
            // from upstream.
            return DisposableHelper.isDisposed(get());
        }

        public void replaceDisposable(Disposable disposable) {
            DisposableHelper.replace(this, disposable);
        }
    }
}
