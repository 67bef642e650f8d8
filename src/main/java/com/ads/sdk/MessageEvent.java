package com.ads.sdk;

/**
 * An app-wide event posted through Scheduler2; the code tells subscribers what happened (80015
 * permissions granted, 80023 open the "me" tab, 80027 move to back, 80028 reload ads, ...).
 */
public class MessageEvent<T> {

    public int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }
}
