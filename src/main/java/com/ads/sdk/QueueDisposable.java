package com.ads.sdk;

/**
 * A fuseable queue that is also the subscription's Disposable.
 */
public interface QueueDisposable<T> extends FuseableQueue<T>, Disposable {
}
