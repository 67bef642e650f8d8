package com.zyt.mediation.splash;

import com.ads.sdk.AdLifecycleListener;
import com.zyt.mediation.SplashAdResponse;

/**
 * What a splash adapter tells its loader: the lifecycle events and the loaded splash.
 */
public interface SplashLoadListener extends AdLifecycleListener {
    void onAdLoaded(SplashAdResponse response);
}
