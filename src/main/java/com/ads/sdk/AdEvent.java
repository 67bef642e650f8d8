package com.ads.sdk;

/**
 * An ad event posted through Scheduler2: 80025 hides an ad slot, 80028 loads it again.
 */
public class AdEvent {

    public int code;

    public AdEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
