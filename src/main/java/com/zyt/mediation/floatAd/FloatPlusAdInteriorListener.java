package com.zyt.mediation.floatAd;

import com.ads.sdk.AdLifecycleListener;

/**
 * What a float-plus adapter tells its loader: the lifecycle events and the loaded ad.
 */
public interface FloatPlusAdInteriorListener extends AdLifecycleListener {
    void onAdLoaded(FloatPlusAdResponse response);
}
