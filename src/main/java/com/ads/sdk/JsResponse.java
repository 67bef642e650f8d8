package com.ads.sdk;

import org.json.JSONObject;

/**
 * The app's answer to a page's call, sent back under the call's id.
 */
public class JsResponse {
    public String callbackId;
    public final JSONObject data = new JSONObject();

    public static JsResponse create() {
        return new JsResponse();
    }

    public JsResponse setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public JsResponse put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (Throwable ignored) {
        }
        return this;
    }

    public void send(JsBridge bridge) {
        if (bridge != null) {
            bridge.callback(callbackId, data);
        }
    }
}
