package com.zyt.mediation;

/**
 * The app's callbacks for one native ad request; each carries the placement id.
 */
public interface NativerAdListener {

    void onAdLoaded(String placementId, NativerAdResponse response);

    void onError(String placementId, String message);

    void onAdClicked(String placementId);

    void onAdClosed(String placementId);
}
