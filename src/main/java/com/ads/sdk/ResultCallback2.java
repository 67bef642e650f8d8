/*
 * Receives a nullable result, either alone or together with a Sink.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ResultCallback2<T> {
    void onResult(@Nullable T result);
    void onResult(@NonNull Sink<T> sink, @Nullable T result);
}
