package com.ads.sdk;

/**
 * What a cache lookup decided: the request to send (null when the cache answers) and the cached
 * response to use or to validate (null when there is none).
 */
public final class CacheStrategy {
    public final Request2 networkRequest;
    public final Response2 cacheResponse;

    public CacheStrategy(Request2 networkRequest, Response2 cacheResponse) {
        this.networkRequest = networkRequest;
        this.cacheResponse = cacheResponse;
    }
}
