package com.ads.sdk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for Subscribers that makes it easier to dispose an
 * asynchronous subscription through a Disposable.
 */
public abstract class DisposableSubscriber<T> implements StreamObserver<T>, Disposable {

    public final AtomicReference<Disposable> subscription = new AtomicReference<Disposable>();

    public final CompositeResources resources = new CompositeResources();

    @Override
    public final void dispose() {
        // Resources are released only by the call that actually swaps in the disposed state, so
        // repeated dispose calls free them once.
        if (DisposalHelper.dispose(subscription)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposalHelper.isDisposed(subscription.get());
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
        if (SingleAssignment.setOnce(subscription, disposable, getClass())) {
            onStart();
        }
    }

}
