/*
 * Base for queues that keep a counter in an inherited AtomicInteger and reject the plain offer
 * call by throwing UnsupportedOperationException.
 */
package com.ads.sdk;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractAtomicQueue<T>
        extends AtomicInteger implements FuseableQueue<T> {
    public static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
