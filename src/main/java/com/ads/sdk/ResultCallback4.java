/*
 * Callback that reports only whether an operation succeeded or failed, with no data.
 */
package com.ads.sdk;

public interface ResultCallback4 {
    void onSuccess();

    void onFailure();
}
