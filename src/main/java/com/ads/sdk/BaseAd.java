package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.AdConfigBean;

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
public abstract class BaseAd<T, K extends OnErrorListener> {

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
     * The remote config when one was set, else the default config from assets.
     */
    public void load() {
        sessionId = UUID.randomUUID().toString();
        adKey = ZYTMediationSDK.appKey;
        AdConfigBean config = AdConfigHolder.getInstance().getConfig();
        if (config == null) {
            config = AdConfigHolder.getInstance().getLocalConfig();
        }
        engines = config == null ? null : config.getDspEngines(slotId);
        if (engines == null || engines.isEmpty()) {
            L.i("[%s-%s] no engine configured", getAdType(), slotId);
            errorListener.onError(slotId, "no config for slot " + slotId);
            return;
        }
        currentIndex = -1;
        loadNext();
    }

    public void loadNext() {
        currentIndex++;
        if (currentIndex >= engines.size()) {
            L.i("[%s-%s] all %d engines failed", getAdType(), slotId, engines.size());
            errorListener.onError(slotId, "no fill");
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
     * The current engine failed: the next one is tried.
     */
    public void notifyFailure() {
        loadNext();
    }

    public void markShown() {
        shown = true;
        L.i("[%s-%s] shown", getAdType(), slotId);
    }
}
