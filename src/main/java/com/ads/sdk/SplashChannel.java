package com.ads.sdk;

/**
 * The splash of one store channel and start kind (cold start before or after the home screen, hot
 * start): the Pangle splash code id tried first and the GDT splash id it falls back to.
 */
public enum SplashChannel {
    SHOP_FIRST("887000101", "9000000101"),
    SHOP_BEHIND("887000102", "9000000102"),
    SHOP_HOT("887000103", "9000000103"),
    TT01_FIRST("887000201", "9000000201"),
    TT01_BEHIND("887000202", "9000000202"),
    TT01_HOT("887000203", "9000000203"),
    HUAWEU_FIRST("887000301", "9000000301"),
    HUAEI_BEHIND("887000302", "9000000302"),
    HUAWEI_HOT("887000303", "9000000303");

    public final String headerId;
    public final String gdtAppId;

    SplashChannel(String headerId, String gdtAppId) {
        this.headerId = headerId;
        this.gdtAppId = gdtAppId;
    }

    public String getHeaderId() {
        return headerId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }
}
