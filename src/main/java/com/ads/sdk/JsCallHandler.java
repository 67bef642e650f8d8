package com.ads.sdk;

/**
 * Handles what a content page's script asks the app through the JsBridge.
 */
public interface JsCallHandler {
    void onResult(String callbackId, JsMessage msg);

    void handle(String methodName, JsMessage msg);
}
