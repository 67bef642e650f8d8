package com.ads.sdk;

/**
 * Told when a loaded ad has been shown to the user.
 */
public interface ImpressionCallback {
    void onImpression();
}
