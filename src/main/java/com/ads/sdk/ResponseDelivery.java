package com.ads.sdk;

/**
 * Hands parsed responses and errors to the requests' listeners.
 */
public interface ResponseDelivery {

    void postResponse(Request4<?> request, NetResponse<?> response);

    /** The runnable runs after the response was delivered. */
    void postResponse(Request4<?> request, NetResponse<?> response, Runnable runnable);

    void postError(Request4<?> request, AdException error);
}
