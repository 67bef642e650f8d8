package com.ads.sdk;

/**
 * The events of one network ad, as an adapter raises them: requested, failed, shown, finished
 * (closed), clicked.
 */
public interface AdLifecycleListener {

    void onADRequest();

    void onADError(String message);

    void onADShow();

    void onADFinish(boolean finished);

    void onADClick();
}
