/*
 * Okio Sink that forwards write, flush, timeout and close to a wrapped sink. It is abstract, so a
 * subclass overrides only the calls it needs to act on and inherits plain forwarding for the rest.
 */
package com.ads.sdk;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class DelegatingSink implements Sink {
  public final Sink delegate;

  public DelegatingSink(Sink delegate) {
    // Rejects null at construction, so the final delegate is set for every later call.
    if (delegate == null) throw new IllegalArgumentException("delegate == null");
    this.delegate = delegate;
  }

  @Override public void write(Buffer source, long byteCount) throws IOException {
    delegate.write(source, byteCount);
  }

  @Override public Timeout timeout() {
    return delegate.timeout();
  }

  @Override public void close() throws IOException {
    delegate.close();
  }

  @Override public void flush() throws IOException {
    delegate.flush();
  }

  @Override public String toString() {
    // Prints the concrete subclass name followed by the delegate's own text in parentheses.
    return getClass().getSimpleName() + "(" + delegate.toString() + ")";
  }
}
