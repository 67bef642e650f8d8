/*
 * Declares a single method, getValue, that returns a Route.
 */
package com.ads.sdk;

public interface ValueProvider {
    Route getValue();
}
