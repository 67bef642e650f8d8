package com.ads.sdk;

/**
 * Told by IdentifierObserver that one of the ids it watches has changed.
 */
public interface IdentifierClient {
    void notifyChanged(int clientId, String key);
}
