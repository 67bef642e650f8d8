package com.ads.sdk;

/**
 * Parameters of the host device that go with the header: mc, the Wi-Fi MAC address.
 */
public final class HostParamSet {

    public final String mc;

    public HostParamSet(String mc) {
        this.mc = mc;
    }

    public String getMc() {
        return mc;
    }
}
