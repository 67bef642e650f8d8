package com.ads.sdk;

import org.json.JSONObject;

/**
 * A call from a page's script: its data, the id to answer under, and its status (code 0 is
 * success).
 */
public class JsMessage {
    public JSONObject data;
    public String callbackId;
    public int code;

    public static JsMessage parse(String text) {
        JsMessage msg = new JsMessage();
        try {
            JSONObject json = new JSONObject(text);
            msg.data = json.optJSONObject("data");
            msg.callbackId = json.optString("callbackId", null);
            msg.code = json.optInt("code", 0);
        } catch (Throwable e) {
            msg.code = -1;
        }
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
