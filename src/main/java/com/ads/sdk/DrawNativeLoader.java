/*
 * Loads draw-style native ads through a mediation adapter. create sets up a loader for a slot and
 * listener, and createAdapter gets an adapter for a DSP engine from DrawAdapterFactory. loadAd
 * then attaches a wrapped callback to that adapter and starts loading. A successful load reaches
 * errorListener.onAdLoaded with a wrapped response, and an error triggers notifyFailure. All other
 * lifecycle callbacks are ignored.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.draw.DrawAdListener;
import com.zyt.mediation.draw.DrawNativeLoadAdListener;
import com.zyt.mediation.draw.MediationDrawAdResponse;

public class DrawNativeLoader extends BaseAd<AdAdapter<AdParam, DrawAdListener>, DrawNativeLoadAdListener> {

    /**
     * slotId is read inside the callbacks built by loadAd, so it must be set before loading.
     */
    public static DrawNativeLoader create(String key, DrawNativeLoadAdListener adCallBack) {
        DrawNativeLoader adLoader = new DrawNativeLoader();
        adLoader.setSlotId(key);
        adLoader.setListener(adCallBack);
        return adLoader;
    }

    @Override
    public void loadAd(@NonNull final AdAdapter<AdParam, DrawAdListener> adAdapter, final String uuid, final String weightHash) {
        DrawAdListener listener = new DrawAdListener() {
            @Override
            public void onADRequest() {
                //nothing to do
            }

            @Override
            public void onAdLoaded(DrawAdResponse drawAdResponse) {
                //nothing to do
            }

            // Only the mediation-typed response reports success, since the plain onAdLoaded above
            // does nothing. wrap gets slotId twice, plus the weight hash, DSP type, adKey and this
            // loader.
            @Override
            public void onAdLoadedN(MediationDrawAdResponse drawAdResponse) {
                errorListener.onAdLoaded(slotId,
                        DrawAdResponseWrapper.wrap(slotId, slotId, weightHash, adAdapter.getDspType(), adKey, drawAdResponse, DrawNativeLoader.this));
            }

            @Override
            public void onADShow() {
                //nothing to do
            }

            @Override
            public void onADFinish(boolean isCompleted) {
                //nothing to do
            }

            @Override
            public void onADClick() {
                //nothing to do
            }

            // The error message is dropped because notifyFailure takes no arguments.
            @Override
            public void onADError(String msg) {
                notifyFailure();
            }
        };
        // The callback is attached before load() so events fired during loading are not missed.
        adAdapter.setCallback(DrawAdListenerWrapper.wrap(slotId, slotId, weightHash, adAdapter.getDspType(), adKey, listener));
        adAdapter.load();
    }

    @Override
    public String getAdType() {
        return "drawNative";
    }

    @Override
    public AdAdapter<AdParam, DrawAdListener> createAdapter(Context context, String uuid, AdConfigBean.DspEngine dspEngine) {
        return DrawAdapterFactory.create(context, uuid, dspEngine);
    }
}
