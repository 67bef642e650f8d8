package com.ads.sdk;

/**
 * The extra values of a tracked ad event: the network (DSP) that served the ad and its ad unit id.
 */
public class ExtraParams {
    public String dspName;
    public String adUnitId;

    public void setDspName(String dspName) {
        this.dspName = dspName;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
