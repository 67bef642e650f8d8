package com.ads.sdk;

/**
 * An event of a preloaded web ad told to its page: its type, with AdResult's codes.
 */
public class AdEventArgs {
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    public String toText() {
        return new AdResult().setCode(type).toJson();
    }
}
