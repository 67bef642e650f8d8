/*
 * Connects an InterstitialAd to the InterstitialAdapter callbacks. loadAd builds the ad on
 * ComponentHolder's no-display activity with this adapter's unit id and the engine's ad type, and
 * forwards error, click, show and close events to the base class. The ad is kept only after it
 * reports loaded, so show has something to display.
 */
package com.ads.sdk;

import android.content.Context;
import android.view.View;

import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.inter.InterstitialAdapter;

import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.AdListener;
import mobi.melvono.dsp.InterstitialAd;

/**
 * 描述: 插屏广告请求
 */
public class MobiInterstitialAdapter extends InterstitialAdapter {

    public InterstitialAd ad;

    public MobiInterstitialAdapter(Context cxt, AdConfigBean.DspEngine dspEngine,
                            DspType dspType) {
        super(cxt,dspEngine, dspType);
    }

    @Override
    public void loadAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(ComponentHolder.getNoDisplayActivity());
        interstitialAd.setAdUnit(adUnitId);
        interstitialAd.setAdType(dspEngine.getAd_type());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onError(String error) {
                onADError(error);
            }

            @Override
            public void onAdLoaded() {
                // Assigned before the base class is notified, so a show called from inside
                // onAdLoaded finds the ad.
                ad = interstitialAd;
                MobiInterstitialAdapter.this.onAdLoaded(MobiInterstitialAdapter.this);
            }

            @Override
            public void onAdClicked() {
                onADClick();
            }

            @Override
            public void onShow(View view) {
                onADShow();
            }

            @Override
            public void onClose() {
                // Close is always reported as onADFinish(false).
                onADFinish(false);
            }
        });
        interstitialAd.load();
    }

    //展示广告
    @Override
    public void show() {
        // Does nothing if no load has succeeded yet.
        if (ad != null) ad.show();
    }
}
