/*
 * Builds and runs an ad loader that fetches custom ads of type "float" through mediation adapters
 * made by AdAdapterFactory3. newInstance sets the slot, parameters and listener, and startLoading
 * hands control to the inherited load(). For each adapter, loadAd wires an internal listener whose
 * callbacks report back to the loader: success wraps the response and tells the caller, errors go
 * to notifyFailure, and a show marks the ad as shown.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.custom.CustomAdInteriorListener;
import com.zyt.mediation.custom.CustomAdListener;
import com.zyt.mediation.custom.CustomAdResponse;

/**
 * 自定义广告加载器.
 */

public class CustomAdLoader extends BaseAd<AdAdapter<AdParam, CustomAdInteriorListener>, CustomAdListener> {

    /**
     * Sets slot, parameters and listener before anything loads, so the loader holds all three once
     * load() runs.
     */
    public static CustomAdLoader newInstance(String adUnit, AdParam param, CustomAdListener listener) {
        CustomAdLoader customAdLoader = new CustomAdLoader();
        customAdLoader.setSlotId(adUnit);
        customAdLoader.setAdParam(param);
        customAdLoader.setListener(listener);
        return customAdLoader;
    }

    public static void startLoading(CustomAdLoader adLoader) {
        adLoader.load();
    }

    @Override
    public void loadAd(@NonNull final AdAdapter<AdParam, CustomAdInteriorListener> adapter, final String adUnitId, final String adLocation) {
        // Only load, error and show events change loader state; request, finish and click events
        // are ignored here.
        CustomAdInteriorListener listener = new CustomAdInteriorListener() {
            @Override
            public void onADError(String error) {
                // An adapter error moves on to the next engine; past the last the listener hears it.
                notifyFailure();
            }

            @Override
            public void onADRequest() {
            }

            @Override
            public void onAdLoaded(CustomAdResponse customAdResponse) {
                // The caller gets the response wrapped with the slot, location, DSP type, key and
                // this loader before notifyLoaded records the success.
                errorListener.onAdLoaded(slotId, WrappedAdResponse.wrap(CustomAdLoader.this.slotId, slotId, adLocation,
                        adapter.getDspType(), adKey, customAdResponse, CustomAdLoader.this));
                notifyLoaded();
            }

            @Override
            public void onADFinish(boolean isValidClick) {
            }

            @Override
            public void onADShow() {
                markShown();
            }

            @Override
            public void onADClick() {
            }
        };
        // The callback and parameters are set before adapter.load() so that events raised during
        // loading reach the listener.
        adapter.setCallback(CustomAdListenerAdapter.create(this.slotId, slotId, adLocation, adapter.getDspType(), adKey, listener));
        adapter.setParam(adParam);
        adapter.load();
    }

    @Override
    public AdAdapter<AdParam, CustomAdInteriorListener> createAdapter(final Context context, final String dspType, final AdConfigBean.DspEngine dspEngine) {
        return AdAdapterFactory3.createAdapter(context, dspType, dspEngine);
    }

    @Override
    public String getAdType() {
        return "float";
    }

}
