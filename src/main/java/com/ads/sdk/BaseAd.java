package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.AdConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import mobi.melvono.ZYTMediationSDK;

/**
 * Base of the mediation loaders: one load of one slot. The slot's network engines (from the
 * config) are tried in order: each gets an adapter from createAdapter and is loaded by loadAd;
 * the subclass calls notifyFailure() when that engine fails, which moves on to the next one, and
 * the listener hears onError once every engine has failed.
 *
 * @param <T> the adapter type of the ad format
 * @param <K> the caller's listener
 */
public abstract class BaseAd<T, K extends OnErrorListener> implements ImpressionCallback {

    /**
     * The caller's slot (placement) id: the config key, and the id the listener is told.
     */
    public String slotId;
    public K errorListener;
    public AdParam adParam;
    /**
     * A new id for each load(), shared by the reports of every engine the load tries.
     */
    public String sessionId;
    /**
     * The app's key with the mediation SDK, carried in the reports.
     */
    public String adKey;
    public List<AdConfigBean.DspEngine> engines;
    public int currentIndex;
    public boolean shown;

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setListener(K listener) {
        this.errorListener = listener;
    }

    public void setAdParam(AdParam adParam) {
        this.adParam = adParam;
    }

    public abstract String getAdType();

    /**
     * The adapter of the engine's network, or null when no adapter is registered for it.
     */
    public abstract T createAdapter(Context context, String dspName, AdConfigBean.DspEngine dspEngine);

    public abstract void loadAd(@NonNull T adapter, String dspName, String adUnitId);

    /**
     * How long one adapter may take to answer its load, in milliseconds, where the loader arms a
     * timeout (splash, reward).
     */
    public int loadTimeout = 5000;

    /**
     * The remote config when one was set, else the default config from assets.
     */
    public void load() {
        sessionId = UUID.randomUUID().toString();
        adKey = ZYTMediationSDK.appKey;
        List<AdConfigBean.DspEngine> configured = AdSlotConfig.getInstance().getEngines(slotId);
        if (configured == null || configured.isEmpty()) {
            L.i("[%s-%s] no engine configured", getAdType(), slotId);
            errorListener.onError(slotId, "no config for slot " + slotId);
            return;
        }
        engines = new ArrayList<>(configured);
        reorderEngines(slotId);
        currentIndex = -1;
        loadNext();
    }

    /**
     * The loaders' entry points other than load(): a request, a load to be shown when it answers,
     * and a load ahead of showing. The loader's own callbacks decide what an answer does.
     */
    public void startRequest() {
        load();
    }

    public void loadAndShow() {
        load();
    }

    public void preload() {
        load();
    }

    /**
     * May reorder or drop the engines of this load; 0 when the load goes on with them.
     */
    public int reorderEngines(String slotId) {
        return 0;
    }

    public void loadNext() {
        currentIndex++;
        traverseAdapters();
    }

    /**
     * Loads the engine at currentIndex; past the last engine the load ends with "no fill" (405).
     * An engine without an adapter is skipped.
     */
    public void traverseAdapters() {
        if (engines == null) {
            return;
        }
        if (currentIndex < 0 || currentIndex >= engines.size()) {
            L.i("[%s-%s] all %d engines failed", getAdType(), slotId, engines.size());
            onLoadError(slotId, 405);
            return;
        }
        AdConfigBean.DspEngine dspEngine = engines.get(currentIndex);
        T adapter = createAdapter(ZYTMediationSDK.application, dspEngine.getName(), dspEngine);
        if (adapter == null) {
            loadNext();
            return;
        }
        loadAd(adapter, dspEngine.getName(), dspEngine.getAdUnitId());
    }

    /**
     * The load ended without an ad: 405 is no fill, 410 the SDK not ready in time.
     */
    public void onLoadError(String slotId, int code) {
        String message = code == 405 ? "no fill" : code == 410 ? "sdk not ready" : "load error " + code;
        errorListener.onError(this.slotId, message);
    }

    /**
     * The current engine failed: the next one is tried.
     */
    public void notifyFailure() {
        loadNext();
    }

    public void notifyLoaded() {
        L.i("[%s-%s] loaded", getAdType(), slotId);
    }

    /**
     * Stops this load: later answers of its adapters go nowhere. A new load() starts over.
     */
    public void destroy() {
        engines = null;
    }

    public void markShown() {
        shown = true;
        L.i("[%s-%s] shown", getAdType(), slotId);
    }

    @Override
    public void onImpression() {
        markShown();
    }
}
