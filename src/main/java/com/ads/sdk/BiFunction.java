/*
 * Two-argument function with non-null inputs and result that may throw.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

public interface BiFunction<T1, T2, R> {
    @NonNull
    R apply(@NonNull T1 t1, @NonNull T2 t2) throws Exception;
}
