/*
 * Okio Sink that passes writes, flushes, the timeout and close straight to delegate. Subclasses
 * override only the calls whose behaviour they change.
 */
package com.ads.sdk;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    /**
     * A null delegate is rejected at construction, so the forwarding methods never need to check
     * it.
     */
    public ForwardingSink(Sink delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        // Example: a subclass named CountingSink prints CountingSink( followed by the delegate's
        // own text and a closing parenthesis.
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
