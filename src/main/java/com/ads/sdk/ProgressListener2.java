/*
 * Callback for progress: a start, then current-of-total counts, optionally with a rate.
 */
package com.ads.sdk;

public interface ProgressListener2 {
    void onStart();
    void onProgress(long current,long total);
    void onProgressWithRate(long current, long total, float rate);
}
