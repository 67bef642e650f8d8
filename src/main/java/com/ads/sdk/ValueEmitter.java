package com.ads.sdk;

/**
 * The emitter a SubscribeAction pushes its values into; it also tells whether the subscriber has
 * gone, so the action can stop early.
 */
public interface ValueEmitter<T> extends io.reactivex.Emitter<T> {

    boolean isReleased();
}
