package com.bx.adsdk;

/**
 * Told the outcome of a bx ad request made with RequestOptions.
 */
public interface RequestCallback {

    void onSuccess(String response);

    void onFailure(int code, String message);
}
