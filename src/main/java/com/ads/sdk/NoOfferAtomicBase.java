/*
 * Abstract queue base that is also an AtomicInteger; each call to offer throws
 * UnsupportedOperationException.
 */
package com.ads.sdk;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NoOfferAtomicBase<T> extends AtomicInteger implements SimpleQueue<T> {
    public static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
