package com.zyt.mediation;

/**
 * Told what happens to a shown reward video; each call carries the ad's tag. onADFinish tells
 * whether the video ended with the reward earned.
 */
public interface RewardAdShowListener {
    void onADShow(String adUnitId);

    void onADClick(String adUnitId);

    void onADFinish(String adUnitId, boolean rewarded);
}
