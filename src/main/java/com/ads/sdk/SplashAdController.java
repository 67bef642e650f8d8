/*
 * Loads and delivers splash ads for one slot, either from a mediation adapter or from a cached
 * response. Every outcome goes to the single errorListener field inherited from the base class.
 * loadAd builds one SplashLoadTimeoutListener per controller, which uses AdStateManager flags and
 * availability checks to turn adapter events into onAdLoaded, onError or onAdDismiss.
 * loadFromCache offers a cached or queued next ad under the static lock. The two static factories
 * wrap a caller's listener; createWithListener also shows loaded ads in a static container shared
 * by all controllers.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zyt.med.internal.splash.SplashAdListener;
import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.med.internal.splash.SplashBizListener;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.SplashAdResponse;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.splash.SplashAdapter;
import com.zyt.mediation.splash.SplashLoadListener;
import com.zyt.mediation.splash.SplashLoadTimeoutListener;

import mobi.melvono.base.SplashListener;

/**
 * Splash ad controller on top of the cache adapter. It routes network-loaded or cached splash
 * responses to the listener set through setListener, using the shared AdStateManager flags.
 */
public class SplashAdController extends SplashCacheAdapter<AdAdapter<AdParam, SplashLoadListener>, SplashAdListener> {
    /**
     * Lets startRequest forward to the base only once per controller; reset does not clear it.
     */
    public volatile boolean started = false;
    /**
     * Static, so all controllers share it: tryFill in onAdLoaded and the whole of loadFromCache
     * are serialized across every splash controller.
     */
    public static final Object lock = new Object();

    /**
     * Entity last read from the splash service in loadFromCache; its uid keys the cache lookup.
     */
    public SplashAdService.SplashAdEntity splashAdEntity;

    /**
     * Set while refreshFromCache runs, so the nested loadFromCache it triggers does not start
     * another refresh.
     */
    private boolean refreshing = false;

    public AdParam adParam;
    /**
     * Created by the first loadAd and reused by later loads and by cached-ad callbacks; reset
     * nulls it so the next loadAd builds a new one.
     */
    public SplashLoadTimeoutListener timeoutListener;
    /**
     * Static: set by the latest createWithListener and read when a loaded ad is shown.
     */
    public static ViewGroup container;
    /**
     * Built anew by each createWithListener call with that call's symbol and listener; reset
     * clears it.
     */
    public static SplashAdListener adListener;

    @Override
    public String getAdType() {
        return "splash";
    }

    @Override
    public void loadAd(@NonNull AdAdapter<AdParam, SplashLoadListener> adapter, final String widgetId, final String dspUid) {
        // Built only once, so its callbacks keep the dspUid and adapter of the loadAd call that
        // created it until reset clears it.
        if (timeoutListener == null) {
            timeoutListener = new SplashLoadTimeoutListener() {
                @Override
                public void onAdLoaded(SplashAdResponse response) {
                    synchronized (SplashAdController.getLock()) {
                        // Only when tryFill returns false is the fill reported, the pending-load
                        // flag raised and the response passed on; a true result stops it here. The
                        // static lock keeps this from interleaving with loadFromCache.
                        if (!SplashAdController.tryFill(SplashAdController.this, dspUid, adapter, response, adapter.getDspType(), adapter.getLifeTime())) {
                            AdEventReporter.reportFill("ares_dev_fill", SplashAdController.getAdUnitId(SplashAdController.this),
                                    SplashAdController.getSplashLabel(SplashAdController.this), "splash", SplashAdController.getAdRequestId(SplashAdController.this), adapter.getDspType().getPlatform());
                            AdStateManager.getInstance().setPendingLoad(true);
                            ((SplashAdListener) SplashAdController.getLoadListener(SplashAdController.this)).onAdLoaded(response);
                        }
                    }
                }

                @Override
                public void onADError(String msg) {
                    // In this branch, matchesResult (isAvailableWithCache keyed by the message)
                    // chooses between reporting the error with the slot id and a plain dismiss.
                    if (AdStateManager.getInstance().checkAndClearFlag()) {
                        if (SplashAdController.matchesResult(SplashAdController.this, msg)) {
                            ((SplashAdListener) SplashAdController.getSuccessListener(SplashAdController.this)).onError(SplashAdController.getPlacementTag(SplashAdController.this), msg);
                        } else {
                            ((SplashAdListener) SplashAdController.getSkipListener(SplashAdController.this)).onAdDismiss();
                        }
                    } else {
                        // With no next show queued and the service neither preloaded nor fetching,
                        // the callback ends here with an error or a dismiss to errorListener.
                        if (!AdStateManager.getInstance().getSplashService().nextShow() && !AdStateManager.getInstance().isPreloaded() && !AdStateManager.getInstance().isFetching()) {
                            if (AdStateManager.getInstance().isFetching() && AdStateManager.getInstance().getSplashService().nextShow()) {
                                AdStateManager.getInstance().resetState();
                                ((SplashAdListener) SplashAdController.getLoadedListener(SplashAdController.this)).onError(SplashAdController.getAdName(SplashAdController.this), msg);
                            } else if (AdStateManager.getInstance().isPreloaded()) {
                                ((SplashAdListener) SplashAdController.getRetryListener(SplashAdController.this)).onError(SplashAdController.getPlacementName(SplashAdController.this), msg);
                            } else {
                                ((SplashAdListener) SplashAdController.getClickListener(SplashAdController.this)).onAdDismiss();
                            }
                            return;
                        }
                        // If isAvailable("onADFinish") is false, the controller is reset before
                        // dismissing, so the next loadAd rebuilds timeoutListener.
                        if (!SplashAdController.checkFinishReason(SplashAdController.this, "onADFinish")) {
                            SplashAdController.this.reset();
                            ((SplashAdListener) SplashAdController.getErrorListener(SplashAdController.this)).onAdDismiss();
                            return;
                        }
                        // Literal network-unavailable message: without a preload it becomes a
                        // dismiss; with a preload it falls through to the error below.
                        if ("网络不可用".equals(msg)) {
                            if (!AdStateManager.getInstance().isPreloaded()) {
                                ((SplashAdListener) SplashAdController.getShowListener(SplashAdController.this)).onAdDismiss();
                                return;
                            }
                        }
                        ((SplashAdListener) SplashAdController.getFallbackListener(SplashAdController.this)).onError(SplashAdController.getSplashName(SplashAdController.this), msg);
                    }
                }

                @Override
                public void onADRequest() {
                }

                @Override
                public void onADFinish(boolean finished) {
                    // When finished is false and isAvailable still holds, nothing is sent;
                    // otherwise the controller is reset and then dismissed. When finished is true,
                    // it is dismissed without a reset.
                    if (!finished) {
                        if (SplashAdController.checkOnAdFinish(SplashAdController.this, "onADFinish")) {
                            return;
                        }
                        SplashAdController.this.reset();
                        ((SplashAdListener) SplashAdController.getFinishListener(SplashAdController.this)).onAdDismiss();
                    } else {
                        ((SplashAdListener) SplashAdController.getCompleteListener(SplashAdController.this)).onAdDismiss();
                    }
                }

                @Override
                public void onADShow() {
                    // Marks the controller shown before notifying, so that state is already set
                    // when onAdShow handlers run.
                    SplashAdController.this.markShown();
                    ((SplashAdListener) SplashAdController.getShowAdListener(SplashAdController.this)).onAdShow();
                }

                @Override
                public void onADClick() {
                    // Clicks arriving with no errorListener are dropped. Otherwise a click is
                    // reported and then also dismisses.
                    if (SplashAdController.getDismissListener(SplashAdController.this) == null) {
                        return;
                    }
                    AdStateManager.getInstance().onSplashClick();
                    ((SplashAdListener) SplashAdController.getTimeoutListener(SplashAdController.this)).onAdClicked();
                    ((SplashAdListener) SplashAdController.getPendingListener(SplashAdController.this)).onAdDismiss();
                }

                @Override
                public void onTimeout(String msg) {
                    // Checked in order: isAvailable("onTimeout") gives an error; preloaded with a
                    // next show gives an error; not preloaded gives a dismiss; preloaded without a
                    // next show gives an error. Each uses slotId as the tag.
                    if (SplashAdController.checkCallback(SplashAdController.this, "onTimeout")) {
                        ((SplashAdListener) SplashAdController.getErrorTargetListener(SplashAdController.this)).onError(SplashAdController.getLabel(SplashAdController.this), msg);
                    } else if (AdStateManager.getInstance().isPreloaded() && AdStateManager.getInstance().getSplashService().nextShow()) {
                        ((SplashAdListener) SplashAdController.getBackupListener(SplashAdController.this)).onError(SplashAdController.getSplashKey(SplashAdController.this), msg);
                    } else if (!AdStateManager.getInstance().isPreloaded()) {
                        ((SplashAdListener) SplashAdController.getExpireListener(SplashAdController.this)).onAdDismiss();
                    } else {
                        ((SplashAdListener) SplashAdController.getContainerListener(SplashAdController.this)).onError(SplashAdController.getSplashId(SplashAdController.this), msg);
                    }
                }
            };
        }
        // The cache is tried first by dspUid. A hit skips the network and goes through
        // timeoutListener.onAdLoaded, so it passes the same tryFill step as a fresh load.
        SplashAdResponse response = getCachedAd(dspUid, SplashAdResponse.class);
        if (response != null) {
            if (response instanceof SplashAdapter) {
                SplashAdapter adSub = (SplashAdapter) response;
                // A cached adapter is rebound to this controller's param, biz listener and a new
                // wrapped callback, so its later events flow into this timeoutListener.
                adSub.setParam(adParam);
                adSub.setSplashBizListener(bizListener);
                adSub.setCallback(SplashAdListenerWrapper.create(adKey, slotId, dspUid, adapter.getDspType(), sessionId, timeoutListener));
            }
            AdEventReporter.reportCache(sessionId, adapter.getDspType().getPlatform(), getAdType(), adKey, slotId, dspUid, "get cache");
            timeoutListener.onAdLoaded(response);
        } else {
            // The load timeout has a floor of 4000 ms: for example, 2500 becomes 4000 and 6000
            // stays 6000.
            if (loadTimeout < 4000) {
                loadTimeout = 4000;
            }
            ((SplashAdapter) adapter).setSplashBizListener(bizListener);
            adapter.setCallback(SplashAdListenerWrapper.create(adKey, slotId, dspUid, adapter.getDspType(), loadTimeout, sessionId, timeoutListener));
            // Callbacks from this load arrive through the wrapper, which also carries loadTimeout,
            // unlike the cache path.
            adapter.load();
        }
    }

    @Override
    public AdAdapter<AdParam, SplashLoadListener> createAdapter(Context context,
                                                                String adUnitId, AdConfigBean.DspEngine dspEngine) {
        // adParam should be set before adapters are created; a null from the factory is returned
        // as is.
        AdAdapter<AdParam, SplashLoadListener> adapter = SplashAdapterFactory.createAdapter(context, adUnitId, dspEngine);
        if (adapter != null) {
            adapter.setParam(adParam);
        }
        return adapter;
    }

    @Override
    public boolean isAvailableDefault(String key) {
        // When preloaded and fetching, the result is loadFromCache's; when preloaded but not
        // fetching, both checks fail and false is returned. When not preloaded, it is true only
        // while fetching with a next show queued.
        if (AdStateManager.getInstance().isPreloaded()) {
            if (AdStateManager.getInstance().isFetching()) {
                return loadFromCache();
            }
            if (AdStateManager.getInstance().getSplashService().nextShow() && AdStateManager.getInstance().isFetching()) {
                return loadFromCache();
            }
            return false;
        }
        return AdStateManager.getInstance().isFetching() && AdStateManager.getInstance().getSplashService().nextShow();
    }

    @Override
    public void startRequest() {
        // Only the first call reaches super.startRequest; later calls, including those after
        // reset, do nothing.
        if (!started) {
            started = true;
            super.startRequest();
        }
    }

    /**
     * adListener and container are static, so clearing them affects every controller. Controllers
     * built earlier keep the listener they were given through setListener.
     */
    public void reset() {
        timeoutListener = null;
        adListener = null;
        container = null;
        container = null;
    }

    public static boolean shouldShowNext() {
        boolean next = AdStateManager.getInstance().getSplashService().nextShow();
        // Side effect: when the service has no next show, the pending-load flag is cleared.
        if (!next) {
            AdStateManager.getInstance().setPendingLoad(false);
        }
        return next;
    }

    public final boolean canShowSplash() {
        // Short-circuits, so shouldShowNext and its flag clearing run only when preloaded and
        // fetching.
        return AdStateManager.getInstance().isPreloaded() && AdStateManager.getInstance().isFetching() && shouldShowNext();
    }

    // Delivers a cached splash ad when one is ready; returns true only in that case.
    public boolean loadFromCache() {
        synchronized (lock) {
            SplashAdResponse adData = null;
            splashAdEntity = AdStateManager.getInstance().getSplashService().getSplashAdEntity();
            if (splashAdEntity != null) {
                adData = getCachedAd(splashAdEntity.uid, SplashAdResponse.class);
                SplashAdResponse adDataNext = AdStateManager.getInstance().getSplashService().nextShowAD();
                // On a cache miss with a queued next ad, the queued ad is used and the entity's
                // uid is passed to onRequestTimeout.
                if (adData == null && adDataNext != null) {
                    adData = adDataNext;
                    onRequestTimeout(splashAdEntity.uid);
                }
                // Both values are needed: a cached ad is delivered only if the service also
                // returned a next ad.
                if (adData != null && adDataNext != null) {
                    if (adData instanceof SplashAdapter) {
                        SplashAdapter adSub = (SplashAdapter) adData;
                        adSub.setParam(adParam);
                        adSub.setCallback(SplashAdListenerWrapper.create(adKey, slotId, splashAdEntity.uid, splashAdEntity.adapter.getDspType(), sessionId, timeoutListener));
                    }
                    // Delivered straight to errorListener, not through timeoutListener, so no
                    // tryFill or fill report happens here.
                    errorListener.onAdLoaded(adData);
                    return true;
                }
                if (!canShowSplash()) {
                    return false;
                }
            } else if (!canShowSplash()) {
                return false;
            }
            // While showing is still possible, one nested pass is made: refreshFromCache calls
            // loadFromCache again, and the flag stops that call from recursing further. The same
            // thread may re-enter the synchronized block, and the nested result is dropped.
            if (!refreshing) {
                refreshing = true;
                try {
                    refreshFromCache();
                } finally {
                    refreshing = false;
                }
            }
            return false;
        }
    }

    public final void refreshFromCache() { loadFromCache(); }

    /**
     * Only logs and sends tracking events keyed by dspUid, without touching controller state;
     * loadAd attaches it to both cached and freshly loaded adapters.
     */
    public SplashBizListener bizListener = new SplashBizListener() {
        @Override
        public void onError(String dspUid, String errorMsg) {
            Log.i("SplashAdController", "==splash===onError==by:" + dspUid);
            TrackerManager.getInstance().reportSplashExposeWithExtra("onError", dspUid, errorMsg);
        }

        @Override
        public void onShow(String dspUid) {
            Log.i("SplashAdController", "==splash===onShow==by:" + dspUid);
            TrackerManager.getInstance().reportSplashExpose("onAdShow", dspUid);

        }

        @Override
        public void onADClick(String dspUid, View view) {
            Log.i("SplashAdController", "==splash===onADClick==by:" + dspUid);
            TrackerManager.getInstance().reportSplashExpose("onAdClicked", dspUid);

        }

        @Override
        public void onFinshDone(String dspUid) {
            Log.i("SplashAdController", "==splash===onFinshDone==by:" + dspUid);
            TrackerManager.getInstance().reportSplashExpose("onAdDismiss", dspUid);

        }
    };

    /**
     * The name and label helpers below all return slotId, and every listener getter returns
     * the same errorListener.
     */
    public static String getAdName(SplashAdController ctrl) {
        return ctrl.slotId;
    }

    /**
     * Keyed on the error message through isAvailableWithCache, unlike the isAvailable-based
     * checks.
     */
    public static boolean matchesResult(SplashAdController ctrl, String msg) {
        return ctrl.isAvailableWithCache(msg);
    }

    public static OnErrorListener getDismissListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getShowAdListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static boolean isValidResponse(SplashAdResponse adData) {
        return checkResponse(adData);
    }

    /**
     * Always returns true; its only effect is the AdStateManager checkAndClearFlag call, which
     * both factory listeners' validation therefore triggers.
     */
    public static boolean checkResponse(SplashAdResponse adData) {
        AdStateManager.getInstance().checkAndClearFlag();
        return true;
    }

    /**
     * Returns tryCacheAd's answer; onAdLoaded passes the response on only when it is false.
     */
    public static boolean tryFill(SplashAdController ctrl, String dspUid, Object adapter, AdResponse response, DspType dspType, long lifeTime) {
        return ctrl.tryCacheAd(dspUid, adapter, response, dspType, lifeTime);
    }

    public static String getAdUnitId(SplashAdController ctrl) {
        return ctrl.adKey;
    }

    public static String getSplashLabel(SplashAdController ctrl) {
        return ctrl.slotId;
    }

    public static String getAdRequestId(SplashAdController ctrl) {
        return ctrl.sessionId;
    }

    public static String getSplashId(SplashAdController ctrl) {
        return ctrl.slotId;
    }

    /**
     * The same static lock that guards loadFromCache.
     */
    public static Object getLock() {
        return lock;
    }

    public static ViewGroup getContainer() {
        return container;
    }

    public static String getSplashKey(SplashAdController ctrl) {
        return ctrl.slotId;
    }

    public static OnErrorListener getTimeoutListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getExpireListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    /**
     * Like checkFinishReason and checkCallback, this is isAvailable applied to the given string.
     */
    public static boolean checkOnAdFinish(SplashAdController ctrl, String msg) {
        return ctrl.isAvailable(msg);
    }

    public static OnErrorListener getCompleteListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getContainerListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static String getPlacementTag(SplashAdController ctrl) {
        return ctrl.slotId;
    }

    public static OnErrorListener getBackupListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getSuccessListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static String getPlacementName(SplashAdController ctrl) {
        return ctrl.slotId;
    }

    public static OnErrorListener getRetryListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getSkipListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static String getSplashName(SplashAdController ctrl) {
        return ctrl.slotId;
    }

    public static OnErrorListener getFallbackListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static boolean checkFinishReason(SplashAdController ctrl, String key) {
        return ctrl.isAvailable(key);
    }

    public static OnErrorListener getFinishListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static boolean checkCallback(SplashAdController ctrl, String reason) {
        return ctrl.isAvailable(reason);
    }

    public static String getLabel(SplashAdController ctrl) {
        return ctrl.slotId;
    }

    public static OnErrorListener getPendingListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getShowListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getErrorListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getErrorTargetListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getLoadListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getLoadedListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    public static OnErrorListener getClickListener(SplashAdController ctrl) {
        return ctrl.errorListener;
    }

    /**
     * The static container is shared, so the most recent call decides where every controller
     * shows its ad; the listener is this call's.
     */
    public static SplashAdController createWithListener(final String symbol, ViewGroup container2, AdParam param, final SplashListener listener) {
        container = container2;
        // The controller keeps the instance passed to setListener below, so a later call or reset
        // replaces this field but not what this controller notifies.
        adListener = new SplashAdListener() {
            @Override
            public void onAdLoaded(SplashAdResponse response) {
                // On a valid response, the state is reset and the container emptied. The load is
                // tracked with DSP name and unit id for a SplashAdapter, or with null extras
                // otherwise. The ad is then shown in whatever container is set when the callback
                // runs.
                if (SplashAdController.isValidResponse(response)) {
                    AdStateManager.getInstance().resetState();
                    if (SplashAdController.getContainer() != null) {
                        SplashAdController.getContainer().removeAllViews();
                    }
                    ExtraParams extraParams = null;
                    if (response instanceof SplashAdapter) {
                        SplashAdapter adapter = (SplashAdapter) response;
                        String dspName = adapter.getDspType().getName();
                        extraParams = new ExtraParams();
                        extraParams.setDspName(dspName);
                        extraParams.setAdUnitId(adapter.getAduid());
                    }
                    TrackerManager.getInstance().reportEventWithParams("Splash_AD", "onAdLoaded", symbol, extraParams);
                    response.show(SplashAdController.getContainer());
                }
            }

            @Override
            public void onError(String symbol2, String msg) {
                TrackerManager.getInstance().reportEvent("Splash_AD", "onError", symbol2);
                // Errors are always tracked. The caller hears them only if listener is non-null,
                // and the network-unavailable message is followed by a dismiss.
                if (listener != null) {
                    listener.onError(symbol2, msg);
                    if ("网络不可用".equals(msg)) {
                        listener.onAdDismiss();
                    }
                }
            }

            @Override
            public void onAdShow() {
                TrackerManager.getInstance().reportEvent("Splash_AD", "onAdShow", symbol);
                if (listener != null) {
                    listener.onAdLoadedAndShow();
                }
            }

            @Override
            public void onAdClicked() {
                TrackerManager.getInstance().reportEvent("Splash_AD", "onAdClicked", symbol);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                // Unlike the other callbacks, dismiss is tracked only when a listener exists, and
                // through reportSession.
                if (listener != null) {
                    listener.onAdDismiss();
                    TrackerManager.getInstance().reportSession("Splash_AD", "onAdDismiss", symbol);
                }
            }
        };
        SplashAdController ctrl = new SplashAdController();
        ctrl.setSlotId(symbol);
        ctrl.adParam = param;
        ctrl.setListener(adListener);
        return ctrl;
    }

    public static SplashAdController createWithAdListener(String symbol, AdParam param, final SplashAdListener listener) {
        // Adds no tracking, container handling or state reset; it only validates loads (with that
        // check's flag side effect) and drops callbacks when listener is null.
        SplashAdListener listenerWrapper = new SplashAdListener() {
            @Override
            public void onAdLoaded(SplashAdResponse response) {
                if (SplashAdController.isValidResponse(response) && listener != null) {
                    listener.onAdLoaded(response);
                }
            }

            @Override
            public void onError(String symbol2, String msg) {
                if (listener != null) {
                    listener.onError(symbol2, msg);
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        };
        SplashAdController ctrl = new SplashAdController();
        ctrl.adParam = param;
        ctrl.setSlotId(symbol);
        // Nothing is started here; the caller drives startRequest and loading.
        ctrl.setListener(listenerWrapper);
        return ctrl;
    }
}
