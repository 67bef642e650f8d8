package com.ads.sdk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for Subscribers that makes it easier to dispose an
 * asynchronous subscription through a Disposable.
 */
public abstract class DisposableSubscriber<T> implements Observer<T>, Disposable {

    public final AtomicReference<Disposable> subscription = new AtomicReference<Disposable>();

    public final CompositeDisposable resources = new CompositeDisposable();

    @Override
    public final void release() {
        // Resources are released only by the call that actually swaps in the disposed state, so
        // repeated dispose calls free them once.
        if (DisposableHelper.dispose(subscription)) {
            resources.release();
        }
    }

    @Override
    public final boolean isReleased() {
        return DisposableHelper.isDisposed(subscription.get());
    }

    /**
     * Called once the single upstream Subscription is set via onSubscribe.
     */
    public void onStart() {

    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // onStart runs only on the first successful subscription; a second onSubscribe is rejected
        // by setOnce.
        if (DisposableHelper.setOnce(subscription, disposable)) {
            onStart();
        }
    }

}
