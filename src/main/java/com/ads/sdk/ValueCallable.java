package com.ads.sdk;

/**
 * A source that holds at most one value, which call() returns (null when it has none) without
 * subscribing.
 */
public interface ValueCallable<T> {
    T call();
}
