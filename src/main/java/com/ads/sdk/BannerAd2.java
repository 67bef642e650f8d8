/*
 * Runs banner ad loads on top of BaseAd. create() sets the slot and the listener, and
 * createAdapter asks BannerAdapterFactory for an adapter for a given engine. loadAd then gives
 * that adapter a callback and starts it loading. That callback is the listener
 * CallbackFactory.create returns for this ad's key, slot, placement, session and the adapter's
 * type, built around an inner listener that turns adapter events into errorListener calls,
 * markShown or notifyFailure.
 */
package com.ads.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.banner.BannerAdListener;
import com.zyt.mediation.banner.MediationBannerAdResponse;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;

public class BannerAd2 extends BaseAd<AdAdapter<AdParam, BannerAdListener>, com.zyt.mediation.BannerAdListener> {

    public static BannerAd2 create(String slotId, com.zyt.mediation.BannerAdListener listener) {
        BannerAd2 ad = new BannerAd2();
        ad.setSlotId(slotId);
        ad.setListener(listener);
        return ad;
    }

    @Override public String getAdType() {
        return "banner";
    }

    @Override
    public void loadAd(@NonNull AdAdapter<AdParam, BannerAdListener> adapter, String dspName, String placement) {
        // In the inner listener, a load, a close or a click goes to errorListener with slotId, a
        // show calls markShown, and an error calls notifyFailure; onAdLoadedN and onADRequest do
        // nothing.
        BannerAdListener callback = CallbackFactory.create(adKey, slotId, placement, adapter.getDspType(), sessionId, new BannerAdListener() {
            @Override
            public void onAdLoaded(BannerAdResponse bannerAd) {
                errorListener.onAdLoaded(slotId, bannerAd);
            }

            @Override
            public void onAdLoadedN(MediationBannerAdResponse bannerAd) {

            }

            @Override
            public void onADRequest() {
                
            }

            @Override
            public void onADShow() {
                markShown();
            }

            @Override
            public void onADFinish(boolean isHidden) {
                errorListener.onAdClosed(slotId);
            }

            @Override
            public void onADError(String s) {
                // An adapter error moves on to the next engine; past the last the listener hears it.
                notifyFailure();
            }

            @Override
            public void onADClick() {
                errorListener.onAdClicked(slotId);
            }
        });
        // The callback is set before load() is called, so it is in place when loading starts.
        adapter.setCallback(callback);
        adapter.load();
    }

    @Override
    public AdAdapter<AdParam, BannerAdListener> createAdapter(Context context, String dspName, AdConfigBean.DspEngine engine) {
        return BannerAdapterFactory.obtainAdapter(context, dspName, engine);
    }
}
