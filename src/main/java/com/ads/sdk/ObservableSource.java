/*
 * Declares a source that attaches an Observer through subscribeObserver.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

public interface ObservableSource<T> {
    void subscribeObserver(@NonNull Observer<? super T> observer);
}
