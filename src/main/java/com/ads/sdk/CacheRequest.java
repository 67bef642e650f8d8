package com.ads.sdk;

import java.io.IOException;

import okio.Sink;

/**
 * A response being written to the cache: its body sink, or abort to drop it.
 */
public interface CacheRequest {
    Sink body() throws IOException;

    void abort();
}
