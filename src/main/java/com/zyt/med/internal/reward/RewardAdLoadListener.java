package com.zyt.med.internal.reward;

import com.zyt.mediation.RewardAdResponse;

/**
 * What a reward adapter tells its loader: the request went out, the video loaded, or it failed.
 */
public interface RewardAdLoadListener {
    void onADLoaded(RewardAdResponse response);

    void onADError(String msg);

    void onADRequest();
}
