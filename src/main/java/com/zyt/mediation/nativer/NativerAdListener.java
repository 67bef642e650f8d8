package com.zyt.mediation.nativer;

import com.ads.sdk.AdLifecycleListener;
import com.zyt.mediation.NativerAdResponse;

/**
 * What a native adapter tells its loader: the lifecycle events and the loaded ad, either as a
 * plain response or as a mediation response (onAdLoadedN).
 */
public interface NativerAdListener extends AdLifecycleListener {

    void onAdLoaded(NativerAdResponse response);

    void onAdLoadedN(MediationNativerAdResponse response);
}
