/*
 * Base for splash ad loaders that decides whether a loaded response is stored in the shared
 * CacheCenter. The decision depends on SplashAdManager flags (legacy mode, cache-first, parallel
 * load, disabled sources) and on the local errorOccurred and retryPending flags. cacheAd,
 * onRequestDone and onRequestTimeout each report the request to AdapterTimeoutUtils as finished or
 * timed out. Availability checks also branch on legacy mode.
 */
package com.ads.sdk;

import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.SplashAdResponse;
import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.cache.AdapterTimeoutUtils;
import com.zyt.mediation.cache.CacheCenter;

import mobi.melvono.PlatFormConfig;

public abstract class SplashCacheAdapter<T, K extends OnErrorListener> extends BaseAd<T, K>
{
  public SplashAdService.SplashAdRecord currentAd;
  /**
   * Set by the first cacheAd call that does not cache; every later cacheAd call then stores its
   * response.
   */
  public boolean retryPending = false;
  /**
   * Set by onLoadError; from then on cacheAd stores responses instead of deferring.
   */
  public boolean errorOccurred = false;

  /**
   * With platform caching off, entries for this key are cleared and null is returned; otherwise
   * the cached response of the given type comes from CacheCenter.
   */
  public <T extends AdResponse> T getCachedAd(String key, Class<T> responseClass)
  {
    if (!PlatFormConfig.init().isCache()) {
      CacheCenter.getInstance().clearUnAvailableCache(key);
      return null;
    }
    return CacheCenter.getInstance().obtainCache(key, responseClass);
  }

  public void onRequestDone(Object requestId) {
    // Failure is signalled here only when the timeout has not fired, since onRequestTimeout
    // already signals it in that case.
    if (!AdapterTimeoutUtils.isTimeout(requestId)) {
      notifyFailure();
    }
    AdapterTimeoutUtils.requestAdFinish(requestId);
  }

  public synchronized boolean saveAdToCache(String timeoutKey, String adId, AdResponse response, DspType dspType, long duration)
  {
    // The entry expires at now plus duration; for example, a duration of 30000 sets the expiry
    // 30000 ms ahead. The use-case save and the report happen only when the add succeeds.
    if (CacheCenter.getInstance().addCache(adId, response, dspType, System.currentTimeMillis() + duration)) {
      SplashAdManager.getInstance().getSplashUseCase()
        .saveResponseAd((SplashAdResponse)response);
      AdEventReporter.report(this.sessionId, dspType.getPlatform(), getAdType(), this.adKey, 
        this.slotId, timeoutKey, "add cache");
      return true;
    }
    return false;
  }

  public boolean cacheAd(String timeoutKey, Object requestId, AdResponse response, DspType dspType, long duration) {
    // Example: the first call with no earlier error sets retryPending and returns false without
    // caching; the second call sees retryPending and caches. The result is shouldCache even when
    // addCache fails.
    boolean shouldCache = (this.errorOccurred) || (this.retryPending);
    if (shouldCache) {
      if (CacheCenter.getInstance().addCache(timeoutKey, response, dspType, System.currentTimeMillis() + duration))
        AdEventReporter.report(this.sessionId, dspType.getPlatform(), getAdType(), this.adKey, 
          this.slotId, timeoutKey, "add cache");
    }
    else {
      this.retryPending = true;
    }
    AdapterTimeoutUtils.requestAdFinish(requestId);
    return shouldCache;
  }

  public void onRequestTimeout(Object requestId) {
    AdapterTimeoutUtils.requestAdTimeout(requestId);
    notifyFailure();
  }

  @Override
  public void onLoadError(String placementId, int totalNumber)
  {
    this.errorOccurred = true;
    super.onLoadError(placementId, totalNumber);
  }

  public boolean tryCacheAd(String timeoutKey, Object requestId, AdResponse response, DspType dspType, long duration)
  {
    synchronized (this) {
      boolean cacheFirst = SplashAdManager.getInstance().isCacheFirst();
      // Legacy mode returns false before any lookup, leaving currentAd unchanged.
      if (SplashAdManager.getInstance().isLegacyMode()) {
        return false;
      }
      this.currentAd = SplashAdManager.getInstance().findSplashAd(response, timeoutKey);
      if (this.currentAd == null) {
        // With no matching record nothing is stored, and the result falls back to the cache-first
        // flag.
        return cacheFirst;
      }
      SplashAdManager.getInstance().getSplashUseCase().analyDisPlat(this.currentAd);
      // In parallel mode, cache-first stores the response and returns true whatever the save
      // gives; otherwise the request is closed and false is returned.
      if (SplashAdManager.getInstance().isParallelLoad()) {
        if (cacheFirst) {
          saveAdToCache(timeoutKey, this.currentAd.aduid, response, this.currentAd.source
            .getDspType(), duration);
          return true;
        }
        AdapterTimeoutUtils.requestAdFinish(requestId);
        return cacheFirst;
      }
      // A disabled source is neither stored nor reported.
      if (SplashAdManager.getInstance().isDspDisabled(this.currentAd.aduid)) {
        return false;
      }
      boolean bool = saveAdToCache(timeoutKey, this.currentAd.aduid, response, this.currentAd.source
        .getDspType(), duration);
      if (cacheFirst) {
        return true;
      }
      return bool;
    }
  }

  public void clearUnavailableCache(String placementId) {
    if (!PlatFormConfig.init().isCache()) {
      CacheCenter.getInstance().clearUnAvailableCache(placementId);
    }
  }

  public boolean isAvailable(String adUnit)
  {
    // Legacy mode ties availability to the preload setting; other modes always report available.
    if (SplashAdManager.getInstance().isLegacyMode()) {
      return isAvailableWithCache(adUnit);
    }
    return isAvailableDefault(adUnit);
  }

  public boolean isAvailableDefault(String adUnit)
  {
    return true;
  }

  public boolean isAvailableWithCache(String adUnit)
  {
    // Starts a preload and reports available only when preloading is enabled.
    if (SplashAdManager.getInstance().isPreloadEnabled()) {
      preload();
      return true;
    }
    return false;
  }
}
