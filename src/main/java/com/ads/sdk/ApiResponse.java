package com.ads.sdk;

/**
 * A successful answer; its data is JSON text.
 */
public class ApiResponse {

    public String data;

    public ApiResponse(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
