/*
 * Receives ranked ad results one at a time, followed by a completion signal.
 */
package com.ads.sdk;

public interface Callback2 {

    void onResult(RankedAdItem rankedItems);

    void onComplete();
}
