package com.zyt.mediation.inter;

import com.zyt.mediation.MediationAdShowListener;

/**
 * A loaded interstitial: shown over the screen, its show, click and close told to the listener
 * (which may be null).
 */
public interface MediationInterstitialAdResponse {

    void show(MediationAdShowListener listener);
}
