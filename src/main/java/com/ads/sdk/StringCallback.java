package com.ads.sdk;

/**
 * Delivers one string result.
 */
public interface StringCallback {

    /**
     * 收到结果
     *
     * @param result 返回的结果
     */
    void onResult(String result);

}
