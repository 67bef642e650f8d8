package com.zyt.mediation;

/**
 * A loaded interstitial of one network, shown on its own.
 */
public interface InterstitialAdResponse {

    void show();
}
