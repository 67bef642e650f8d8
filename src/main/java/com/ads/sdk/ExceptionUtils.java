package com.ads.sdk;

/**
 * Turns a throwable into an unchecked one that can be thrown on: errors are thrown as they are,
 * runtime exceptions are returned as they are, checked ones are wrapped.
 */
public final class ExceptionUtils {

    public static RuntimeException wrap(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
