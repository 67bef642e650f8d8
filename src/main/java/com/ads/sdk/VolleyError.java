package com.ads.sdk;

/**
 * A failed queued request: an HTTP error response, or a cause with its code (600 no connection,
 * 601 timeout, 602 refused credentials, 604 charset, 605 bad JSON, 612 out of memory).
 */
public class VolleyError extends AdException {
    public static final int NO_CONNECTION = 600;
    public static final int TIMEOUT = 601;
    public static final int AUTH_FAILURE = 602;

    public VolleyError(Throwable cause, int code) {
        super(cause, code);
    }

    public VolleyError(HttpResponse4 response) {
        super(response);
    }
}
