package com.ads.sdk;

/**
 * Told the outcome of an OAID lookup: whether the device supports it, and the controller that
 * holds the ids (it may be null when nothing answered).
 */
public interface OaidCallback {
    void onResult(boolean isSupported, ViewController controller);
}
