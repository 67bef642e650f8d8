package com.ads.sdk;

/**
 * Mutable bundle for one request: an ad slot, its callback, report data and a timestamp. Public
 * fields with plain getters and setters, no validation.
 */
public class AdRequestInfo {
    public AdSlot2 adSlot;
    public AdCallback4 adCallback;
    public ReportInfo adData;
    /**
     * Stays 0 until setTimestamp is called.
     */
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public AdSlot2 getAdSlot() {
        return adSlot;
    }

    public ReportInfo getAdData() {
        return adData;
    }

    public AdCallback4 getAdCallback() {
        return adCallback;
    }

    public void setAdSlot(AdSlot2 adSlot) {
        this.adSlot = adSlot;
    }

    public void setAdCallback(AdCallback4 adCallback) {
        this.adCallback = adCallback;
    }

    public void setAdData(ReportInfo adData) {
        this.adData = adData;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
