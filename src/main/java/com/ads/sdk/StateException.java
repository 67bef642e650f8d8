package com.ads.sdk;

/**
 * A stream was driven against its rules, e.g. a Disposable was set twice.
 */
public final class StateException extends IllegalStateException {

    public StateException(String message) {
        super(message);
    }
}
