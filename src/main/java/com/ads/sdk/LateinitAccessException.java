package com.ads.sdk;

/**
 * A property read before it was first set (RuntimeChecks.throwUninitializedProperty).
 */
public class LateinitAccessException extends RuntimeException {
    public LateinitAccessException(String message) {
        super(message);
    }
}
