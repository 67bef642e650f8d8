/*
 * Callback for an identifier lookup: a result with its tracking flag, a failure, or an error
 * message.
 */
package com.ads.sdk;

public interface IdListener {
    void onIdResult(String name, boolean trackingEnabled);

    void onFailure();

    void onError(String message);

}
