package com.ads.sdk;

/**
 * AdException subtype that passes its integer code straight to the superclass.
 */
public class IntKeyedBase extends AdException {
    public IntKeyedBase(int code) {
        super(code);
    }
}
