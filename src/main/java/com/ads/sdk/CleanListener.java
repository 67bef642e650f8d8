/*
 * Callbacks reporting a cleaning run's start, progress, pause and finish.
 */
package com.ads.sdk;

public interface CleanListener {

    void onStart();
    void onProgress(float current, float total, float percent);
    void onPause();
    void onFinish();
}
