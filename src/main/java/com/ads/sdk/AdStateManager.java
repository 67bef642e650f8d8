package com.ads.sdk;

import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.med.internal.splash.SplashAdUseCase;

/**
 * The splash path's shared state: whether splashes are preloaded for the next start and one is
 * being fetched now, whether a loaded splash waits to be shown, and whether the last one was
 * clicked (read once). The store of saved splashes is SplashAdManager's.
 */
public class AdStateManager {

    public static final AdStateManager INSTANCE = new AdStateManager();

    public volatile boolean preloaded;
    public volatile boolean fetching;
    public volatile boolean pendingLoad;
    public volatile boolean clicked;

    public static AdStateManager getInstance() {
        return INSTANCE;
    }

    public SplashAdUseCase getSplashService() {
        return SplashAdManager.getInstance().getSplashUseCase();
    }

    public SplashAdService.SplashAdEntity getSplashAdEntity() {
        return getSplashService().getSplashAdEntity();
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isFetching() {
        return fetching;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    public void setPendingLoad(boolean pendingLoad) {
        this.pendingLoad = pendingLoad;
    }

    public boolean isPendingLoad() {
        return pendingLoad;
    }

    public void onSplashClick() {
        clicked = true;
    }

    /**
     * True once after a click.
     */
    public boolean checkAndClearFlag() {
        boolean was = clicked;
        clicked = false;
        return was;
    }

    /**
     * A splash is going to be shown: nothing is being fetched any more.
     */
    public void resetState() {
        fetching = false;
        pendingLoad = false;
    }

    public void onAdDismiss() {
        pendingLoad = false;
    }
}
