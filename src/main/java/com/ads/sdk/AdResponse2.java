/*
 * Holds the outcome of an ad response as a success flag, a message and a JSON payload, each
 * reachable either as a public field or through its matching getter and setter.
 */
package com.ads.sdk;

import org.json.JSONObject;

public class AdResponse2 {
    public boolean success;
    public String message;
    public JSONObject data;

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getData() {
        return this.data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setTag(String s) {
    }
}
