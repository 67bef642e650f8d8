package com.zyt.mediation.banner;

import com.ads.sdk.AdLifecycleListener;
import com.zyt.mediation.BannerAdResponse;

/**
 * What a banner adapter tells its loader: the lifecycle events and the loaded banner, either as a
 * plain response or as a mediation response (onAdLoadedN).
 */
public interface BannerAdListener extends AdLifecycleListener {
    void onAdLoaded(BannerAdResponse response);

    void onAdLoadedN(MediationBannerAdResponse response);
}
