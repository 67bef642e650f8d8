package com.zyt.mediation.bean;

/**
 * The network adapters the SDK has: each by the name config engines use and the network
 * (platform) it belongs to.
 */
public enum DspType {
    TT_NATIVE("tt_native", "tt"),
    TT_INTERSTITIAL("tt_interstitial", "tt"),
    TT_DRAW("tt_draw", "tt"),
    ZYT_SPLASH("zyt_splash", "zyt"),
    ZYT_INTERSTITIAL("zyt_interstitial", "zyt"),
    ZYT_BANNER("zyt_banner", "zyt"),
    ZYT_REWARD("zyt_reward", "zyt"),
    ZYT_FLOAT("zyt_float", "zyt"),
    ZYT_FLOAT_PLUS("zyt_float_plus", "zyt"),
    ZYT_CUSTOM("zyt_custom", "zyt"),
    MINIMUM_REWARD("minimum_reward", "minimum");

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
