/*
 * Callback that passes a single string result to its implementer.
 */
package com.ads.sdk;

public interface Callback3 {

    void onResult(final String result);
}
