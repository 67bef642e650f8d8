package com.ads.sdk;

/**
 * An answer of the SDK's HTTP layer, wrapped with its status.
 */
public class BaseWrapper {

    public final HttpResponse4 response;

    public BaseWrapper(HttpResponse4 response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response != null && response.statusCode >= 200 && response.statusCode < 300;
    }
}
