package com.zyt.mediation;

/**
 * The caller's listener of a reward video load: the loaded ad for the placement, or why none came.
 */
public interface RewardAdLoadListener extends OnErrorListener {
    void onLoaded(String placementId, RewardAdResponse response);
}
