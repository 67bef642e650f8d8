/*
 * Forwards every SplashAdUseCase call unchanged to the SplashAdService given at construction, and
 * returns its results as they come.
 */
package com.ads.sdk;

import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.med.internal.splash.SplashAdUseCase;
import com.zyt.mediation.SplashAdResponse;

public class SplashAdUseCaseWrapper implements SplashAdUseCase {
    /**
     * Public and non-final, so the target can be swapped after construction; every method reads it
     * at call time.
     */
    public SplashAdUseCase delegate;
    public SplashAdUseCaseWrapper(SplashAdService service){
        // The assignment compiles only because SplashAdService is itself a SplashAdUseCase.
        delegate = service;
    }
    @Override
    public void analyDisPlat(SplashAdService.SplashAdEntity response) {
        delegate.analyDisPlat(response);
    }

    @Override
    public void clearALl() {
        delegate.clearALl();
    }

    @Override
    public SplashAdService.SplashAdEntity getSplashAdEntity() {
        return delegate.getSplashAdEntity();
    }

    @Override
    public void loadADDisPlat(SplashAdService.SplashLifeListener listener) {
        delegate.loadADDisPlat(listener);
    }

    @Override
    public boolean nextShow() {
        return delegate.nextShow();
    }

    @Override
    public SplashAdResponse nextShowAD() {
        return delegate.nextShowAD();
    }

    @Override
    public void saveResponseAd(SplashAdResponse response) {
        delegate.saveResponseAd(response);
    }

    @Override
    public void showDisPlatAD(SplashAdService.SplashAdEntity response) {
        delegate.showDisPlatAD(response);
    }
}
