/*
 * Names five backpressure handling choices, with no behaviour attached to the constants.
 */
package com.ads.sdk;

public enum BackpressureMode {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
