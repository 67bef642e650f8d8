package com.ads.sdk;

/**
 * Wraps an error that reached an observer which has no error handling of its own.
 */
public final class UnhandledErrorException extends RuntimeException {

    public UnhandledErrorException(Throwable cause) {
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
