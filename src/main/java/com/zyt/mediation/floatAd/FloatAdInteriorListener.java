package com.zyt.mediation.floatAd;

import com.ads.sdk.AdLifecycleListener;

/**
 * What a float adapter tells its loader: the lifecycle events and the loaded ad.
 */
public interface FloatAdInteriorListener extends AdLifecycleListener {
    void onAdLoaded(FloatAdResponse response);
}
