package com.ads.sdk;

/**
 * Holds the one OaidHelper.Initializer of the process.
 */
public final class OaidHelperHolder {

    public static final OaidHelper.Initializer INSTANCE = new OaidHelper.Initializer((byte) 0);

    public static OaidHelper.Initializer getInstance() {
        return INSTANCE;
    }
}
