package com.ads.sdk;

/**
 * Carries a failure's Throwable. getResult never returns, because throw null raises
 * NullPointerException.
 */
public class FailureResult {
    public Throwable exception;

    public Object getResult() {
        throw null;
    }
}
