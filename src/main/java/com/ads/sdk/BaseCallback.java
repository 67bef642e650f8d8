package com.ads.sdk;

/**
 * Common type of the result callbacks, such as SelectionCallback.
 */
public interface BaseCallback {
}
