package com.zyt.med.internal.splash;

import com.zyt.mediation.SplashAdResponse;

/**
 * The distribution-platform splash store: splashes loaded ahead are saved and shown at the next
 * start (nextShow / nextShowAD); the entity names the ad unit and adapter that the platform chose.
 */
public interface SplashAdUseCase {
    void analyDisPlat(SplashAdService.SplashAdEntity response);

    void clearALl();

    SplashAdService.SplashAdEntity getSplashAdEntity();

    void loadADDisPlat(SplashAdService.SplashLifeListener listener);

    boolean nextShow();

    SplashAdResponse nextShowAD();

    void saveResponseAd(SplashAdResponse response);

    void showDisPlatAD(SplashAdService.SplashAdEntity response);
}
