/*
 * Narrows AdCallback2 so onProgress takes a non-null ProgressUpdate.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

public interface ObservablePublisher<T> extends AdCallback2<T> {
    @Override
    void onProgress(@NonNull ProgressUpdate subscriber);
}
