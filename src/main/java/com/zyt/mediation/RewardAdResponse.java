package com.zyt.mediation;

import com.zyt.mediation.base.AdResponse;

/**
 * A loaded reward video: show() plays it; the listener hears its showing, clicks and end (with
 * whether the reward was earned).
 */
public interface RewardAdResponse extends AdResponse {
    void show(RewardAdShowListener listener);
}
