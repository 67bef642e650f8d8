package com.ads.sdk;

/**
 * Sends a queued request and returns the raw response; errors are thrown.
 */
public interface Network {
    HttpResponse4 performRequest(Request4<?> request) throws AdException;
}
