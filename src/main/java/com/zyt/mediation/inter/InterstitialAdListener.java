package com.zyt.mediation.inter;

import com.ads.sdk.AdLifecycleListener;
import com.zyt.mediation.InterstitialAdResponse;

/**
 * What an interstitial adapter tells its loader: the lifecycle events and the loaded ad, either
 * as a plain response or as a mediation response (onAdLoadedN).
 */
public interface InterstitialAdListener extends AdLifecycleListener {

    void onAdLoaded(InterstitialAdResponse interstitialADResponse);

    void onAdLoadedN(MediationInterstitialAdResponse adResponse);
}
