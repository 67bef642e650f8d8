package com.zyt.mediation;

/**
 * Told what happens to a shown ad: shown, clicked, closed; each carries the tag of the ad.
 */
public interface MediationAdShowListener {

    void onAdShow(String sourceTag);

    void onAdClicked(String sourceTag);

    void onClose(String sourceTag);
}
