package com.zyt.mediation.nativer;

import com.ads.sdk.AdLifecycleListener;

/**
 * What a native feed adapter tells its loader: the lifecycle events and the loaded feed ad.
 */
public interface NativerFeedAdListener extends AdLifecycleListener {

    void onAdLoaded(MediationNativerFeedAdResponse adResponse);
}
