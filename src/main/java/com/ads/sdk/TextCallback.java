/*
 * Callback interface that receives a single String through onText.
 */
package com.ads.sdk;

public interface TextCallback {
    void onText(String text);
}
