/*
 * Passes back a single string result to the caller.
 */
package com.ads.sdk;

/**
 * 单字符串的结果回调
 */

public interface StringCallback2 {
    void onResult(String result);
}
