package com.ads.sdk;

/**
 * A failed HTTP exchange of the report uploader (no answer, or an error status).
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
