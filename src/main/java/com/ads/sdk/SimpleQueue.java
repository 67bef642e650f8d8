/*
 * Queue contract: offer takes a non-null item, while poll may return null and may throw.
 */
package com.ads.sdk;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public interface SimpleQueue<T> {
    boolean offer(@NonNull T paramT);

    @Nullable
    T poll()
            throws Exception;

    boolean isEmpty();

    void clear();
}
