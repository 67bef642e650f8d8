/*
 * Receives an error message together with a TextCallback to use.
 */
package com.ads.sdk;

public interface ErrorCallback {

    void onError(String msg, TextCallback cb);
}
