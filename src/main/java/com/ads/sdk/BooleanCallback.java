package com.ads.sdk;

/**
 * Single-method callback that delivers one boolean result.
 */
public interface BooleanCallback {

    void onResult(boolean isOpen);

}
