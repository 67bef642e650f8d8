/*
 * Callbacks for a request's start, its success with a Disposable, and its error.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

public interface RequestListener {
    void onStart();
    void onSuccess(@NonNull Disposable request);
    void onError(@NonNull Throwable throwable);
}
