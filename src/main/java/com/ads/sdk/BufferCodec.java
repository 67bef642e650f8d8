/*
 * Exposes a length, an offset, and a write that takes an exception and may throw one.
 */
package com.ads.sdk;

public interface BufferCodec {
    int getLength();
    int getOffset();
    void write(AdException exception) throws AdException;
}
