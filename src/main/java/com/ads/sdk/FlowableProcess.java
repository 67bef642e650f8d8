package com.ads.sdk;

/**
 * A backpressured operator over an upstream source: each subscriber is handed to
 * {@link #subscribeActual}.
 */
public abstract class FlowableProcess<T, U> {
    public final ObservableBuilder<T> source;

    public FlowableProcess(ObservableBuilder<T> source) {
        this.source = source;
    }

    public final void subscribe(AdCallback2<? super U> subscriber) {
        subscribeActual(subscriber);
    }

    public abstract void subscribeActual(AdCallback2<? super U> subscriber);
}
