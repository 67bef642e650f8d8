package com.ads.sdk;

import io.reactivex.annotations.Nullable;

/**
 * Queue whose poll may return null.
 */
public interface PollableQueue<T> extends SimpleQueue<T> {
    /**
     * Narrows the inherited poll to allow a null result.
     */
    @Override
    @Nullable
    T poll();
}
