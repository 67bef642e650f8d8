package com.zyt.mediation.draw;

import com.ads.sdk.AdLifecycleListener;
import com.zyt.mediation.DrawAdResponse;

/**
 * What a draw adapter tells its loader: the lifecycle events and the loaded ad, either as a plain
 * response or as a mediation response (onAdLoadedN).
 */
public interface DrawAdListener extends AdLifecycleListener {
    void onAdLoaded(DrawAdResponse response);

    void onAdLoadedN(MediationDrawAdResponse response);
}
