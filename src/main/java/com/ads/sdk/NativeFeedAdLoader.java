package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.nativer.MediationNativerFeedAdResponse;
import com.zyt.mediation.nativer.NativeFeedLoadListener;
import com.zyt.mediation.nativer.NativerFeedAdListener;

/**
 * Loader for native feed ads: the adapters come from AdAdapterFactory2, their events are logged
 * and reported by LoggingNativeAdListener, and a loaded feed ad goes to the caller's listener.
 */
public class NativeFeedAdLoader extends BaseAd<AdAdapter<AdParam, NativerFeedAdListener>, NativeFeedLoadListener> {

    public static NativeFeedAdLoader create(String slotId, AdParam adParam, NativeFeedLoadListener listener) {
        NativeFeedAdLoader loader = new NativeFeedAdLoader();
        loader.setSlotId(slotId);
        loader.setAdParam(adParam);
        loader.setListener(listener);
        return loader;
    }

    @Override
    public String getAdType() {
        return "nativeFeed";
    }

    @Override
    public AdAdapter<AdParam, NativerFeedAdListener> createAdapter(Context context, String dspName, AdConfigBean.DspEngine dspEngine) {
        AdAdapter<AdParam, NativerFeedAdListener> adapter = AdAdapterFactory2.createAdapter(context, dspName, dspEngine);
        if (adapter != null) {
            adapter.setParam(adParam);
        }
        return adapter;
    }

    @Override
    public void loadAd(@NonNull AdAdapter<AdParam, NativerFeedAdListener> adapter, String dspName, String adUnitId) {
        NativerFeedAdListener listener = new NativerFeedAdListener() {
            @Override
            public void onAdLoaded(MediationNativerFeedAdResponse adResponse) {
                errorListener.onAdLoaded(slotId, adResponse);
            }

            @Override
            public void onADError(String message) {
                notifyFailure();
            }

            @Override
            public void onADRequest() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADFinish(boolean finished) {
            }

            @Override
            public void onADClick() {
            }
        };
        adapter.setCallback(LoggingNativeAdListener.create(sessionId, slotId, adUnitId, adapter.getDspType(), adKey, listener));
        adapter.load();
    }
}
