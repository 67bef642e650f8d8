/*
 * Unchecked exception that wraps an HTTP response and builds its message from the status code and
 * text: code 404 with message "Not Found" gives "HTTP 404 Not Found".
 */
package com.ads.sdk;

import java.util.Objects;

import javax.annotation.Nullable;

public class BaseAction extends RuntimeException {
    public static String messageFor(HttpResponse2<?> response) {
        Objects.requireNonNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    /**
     * Transient, so Java serialization drops it and the getter can return null.
     */
    public final transient HttpResponse2<?> response;

    public BaseAction(HttpResponse2<?> response) {
        super(messageFor(response));
        response.code();
        response.message();
        this.response = response;
    }

    @Nullable
    public HttpResponse2<?> getResponse() {
        return response;
    }
}
