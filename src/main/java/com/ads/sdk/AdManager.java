package com.ads.sdk;

import com.zyt.mediation.inter.MediationInterstitialAdLoadListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

import mobi.melvono.mediation.ZytInterstitialAd;

/**
 * The interstitial (entry) ads of the tool screens, through the mediation SDK's interstitial
 * cache: an ad is loaded for a slot and shown from the cache.
 */
public class AdManager {

    /**
     * Loads an ad into the cache so a later show finds it at once.
     */
    public static void loadAd(String slotId) {
        ZytInterstitialAd.loadAd(slotId, null);
    }

    /**
     * Shows the cached ad of the slot, or loads one and shows it as soon as it arrives; a failed
     * load is only logged.
     */
    public static void show(final String slotId) {
        if (ZytInterstitialAd.isReady(slotId)) {
            ZytInterstitialAd.show(slotId, null);
            return;
        }
        ZytInterstitialAd.loadAd(slotId, new MediationInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(String loadedSlotId, MediationInterstitialAdResponse adData) {
                ZytInterstitialAd.show(slotId, null);
            }

            @Override
            public void onError(String errorSlotId, String errorMsg) {
                Logger2.log("AdManager interstitial " + errorSlotId + " failed: " + errorMsg);
            }
        });
    }

    public static void showAd(String slotId) {
        show(slotId);
    }
}
