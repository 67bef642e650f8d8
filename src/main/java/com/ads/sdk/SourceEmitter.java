/*
 * A single-method callback that is handed a ReadyProbe of T and may throw any exception.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;

public interface SourceEmitter<T> {
    void subscribe(@NonNull ReadyProbe<T> emitter) throws Exception;
}
