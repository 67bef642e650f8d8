package com.zyt.mediation.inter;

import com.zyt.mediation.OnErrorListener;

/**
 * The caller's side of an interstitial load: the slot's ad, or the error.
 */
public interface MediationInterstitialAdLoadListener extends OnErrorListener {

    void onAdLoaded(String slotId, MediationInterstitialAdResponse adData);
}
