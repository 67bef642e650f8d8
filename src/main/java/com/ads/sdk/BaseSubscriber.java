package com.ads.sdk;

/**
 * An Observer that can be released itself: releasing it stops the stream it subscribed to.
 * onStart runs when the subscription begins.
 */
public abstract class BaseSubscriber<T> implements Observer<T>, Disposable {

    public Disposable upstream;
    public volatile boolean released;

    @Override
    public final void onSubscribe(Disposable disposable) {
        upstream = disposable;
        onStart();
    }

    public void onStart() {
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
