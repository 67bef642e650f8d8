package com.zyt.mediation.custom;

import com.ads.sdk.AdLifecycleListener;

/**
 * What a custom adapter tells its loader: the lifecycle events and the loaded ad.
 */
public interface CustomAdInteriorListener extends AdLifecycleListener {
    void onAdLoaded(CustomAdResponse response);
}
