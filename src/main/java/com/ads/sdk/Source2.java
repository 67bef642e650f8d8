/*
 * Closeable byte source contract: reads up to byteCount bytes into an okio Buffer and exposes a
 * Timeout.
 */
package com.ads.sdk;

import java.io.Closeable;
import java.io.IOException;

import okio.Buffer;
import okio.Timeout;

public interface Source2 extends Closeable {
    long read(Buffer sink, long byteCount) throws IOException;
    Timeout timeout();
    @Override
    void close() throws IOException;
}
