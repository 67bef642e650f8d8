package com.ads.sdk;

/**
 * The settings' video part: whether the player decodes in hardware (hard_encode 1).
 */
public class AdCallback4 {
    public int hardEncode;

    public void setHardEncode(int hardEncode) {
        this.hardEncode = hardEncode;
    }

    public int getHardEncode() {
        return hardEncode;
    }
}
