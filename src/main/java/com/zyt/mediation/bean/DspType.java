package com.zyt.mediation.bean;

/**
 * The network adapters the SDK has: each by the name config engines use and the network
 * (platform) it belongs to.
 */
public enum DspType {
    TT_NATIVE("tt_native", "tt"),
    TT_INTERSTITIAL("tt_interstitial", "tt");

    public final String name;
    public final String platform;

    DspType(String name, String platform) {
        this.name = name;
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public String getPlatform() {
        return platform;
    }
}
