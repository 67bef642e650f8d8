package com.ads.sdk;

import android.support.annotation.Nullable;

/**
 * A request of the report uploader: execute sends it and returns the answer, or null.
 */
public interface Sink<T> {
    @Nullable
    T execute();
}
