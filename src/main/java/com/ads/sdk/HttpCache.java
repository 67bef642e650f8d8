package com.ads.sdk;

import java.io.File;

/**
 * The HTTP cache the client is given: a directory and its size limit. The network copy's chain
 * holds no cache step, so nothing is stored in it yet; {@link #internalCache} stays null.
 */
public final class HttpCache {
    public final File directory;
    public final long maxSize;
    public final CacheStore internalCache = null;

    public HttpCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
