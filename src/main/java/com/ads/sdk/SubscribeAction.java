package com.ads.sdk;

import io.reactivex.annotations.NonNull;

/**
 * A functional interface that has a {@link #subscribe(ValueEmitter)} method that receives
 * an emitter instance.
 *
 * @param <T> the value type pushed by the emitter
 */
public interface SubscribeAction<T> {

    /**
     * Called on subscription.
     *
     * @param emitter the emitter instance, never null
     * @throws Exception on error
     */
    void subscribe(@NonNull ValueEmitter<T> emitter) throws Exception;
}
