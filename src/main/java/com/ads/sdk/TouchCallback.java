/*
 * Single-method callback that receives one boolean flag per touch.
 */
package com.ads.sdk;

public interface TouchCallback {
    void onTouch(boolean isLongTouch);
}
