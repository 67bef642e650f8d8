package com.ads.sdk;

import com.zyt.mediation.cache.CacheCenter;

/**
 * Start and end of a splash preload: clear() drops the splashes kept from an earlier load, and
 * prepare() marks that splashes are now fetched ahead for the next start.
 */
public class SplashCacheManager {

    public static final SplashCacheManager INSTANCE = new SplashCacheManager();

    public static SplashCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        CacheCenter.getInstance().clear();
        SplashAdManager.getInstance().reset();
        AdStateManager.getInstance().setPreloaded(false);
        AdStateManager.getInstance().setFetching(false);
    }

    public void prepare() {
        AdStateManager.getInstance().setPreloaded(true);
        AdStateManager.getInstance().setFetching(true);
    }
}
