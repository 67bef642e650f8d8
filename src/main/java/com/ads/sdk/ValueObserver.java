package com.ads.sdk;

import io.reactivex.annotations.NonNull;

/**
 * Receives a disposable handle, then values, then possibly one error.
 */
public interface ValueObserver<T> {
    void onSubscribe(@NonNull Disposable d);

    void onNext(@NonNull T t);

    void onError(@NonNull Throwable e);
}
