package com.zyt.mediation;

/**
 * The caller's listener of a banner slot: the loaded banner, its clicks and its close, each with
 * the slot id.
 */
public interface BannerAdListener extends OnErrorListener {
    void onAdLoaded(String slotId, BannerAdResponse response);

    void onAdClicked(String slotId);

    void onAdClosed(String slotId);
}
