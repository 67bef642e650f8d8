package com.ads.sdk;

/**
 * Rewrites a request's URL before it is queued; an empty result keeps the URL.
 */
public interface UrlRewriter {
    String rewrite(String url);
}
