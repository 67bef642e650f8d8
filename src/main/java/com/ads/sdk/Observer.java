package com.ads.sdk;

/**
 * Receives a stream: first the Disposable that can stop it, then any number of items, then at
 * most one of onError or onComplete.
 */
public interface Observer<T> {

    void onSubscribe(Disposable disposable);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
