package com.ads.sdk;

/**
 * What a campaign page asks its host for. Each argument is the page's JSON request; the base
 * methods only log it, the host overrides the ones it serves.
 */
public class CampaignCallback {

    public void showAd(String type) {
        EventBus.log("CampaignCallback", "showAd " + type);
    }

    public void showBanner(String type) {
        EventBus.log("CampaignCallback", "showBanner " + type);
    }

    public void hideBanner(String type) {
        EventBus.log("CampaignCallback", "hideBanner " + type);
    }
}
