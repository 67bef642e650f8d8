package com.zyt.mediation.tt;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.inter.InterstitialAdapter;

import java.util.List;
import java.util.Locale;

import mobi.melvono.base.ComponentHolder;

/**
 * Pangle's interstitial (interaction express ad): loaded for the engine's ad unit, ready once
 * rendered, shown over the holder's activity.
 */
public class TTInterstitialAdapter extends InterstitialAdapter {

    /**
     * Set only once the ad has rendered, so show does nothing before then.
     */
    public TTNativeExpressAd ad;

    public TTInterstitialAdapter(Context context, AdConfigBean.DspEngine dspEngine) {
        super(context, dspEngine, DspType.TT_INTERSTITIAL);
    }

    @Override
    public void loadAd() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adUnitId).setAdCount(1);
        if (adParam != null) {
            builder.setExpressViewAcceptedSize(adParam.width, adParam.height);
        }
        TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                onADError(String.format(Locale.US, "Ad code[%d] msg[%s]", code, message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onADError("Ad code[-1] msg[no ad]");
                    return;
                }
                final TTNativeExpressAd loaded = ads.get(0);
                loaded.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        onADFinish(false);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        onADClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onADShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        onADError(String.format(Locale.US, "Ad code[%d] msg[%s]", code, msg));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        ad = loaded;
                        onAdLoaded(TTInterstitialAdapter.this);
                    }
                });
                loaded.render();
            }
        });
    }

    @Override
    public void show() {
        Activity activity = ComponentHolder.getNoDisplayActivity();
        if (ad == null || activity == null) {
            L.e("tt interstitial " + adUnitId + " not shown: " + (ad == null ? "not loaded" : "no activity"));
            return;
        }
        ad.showInteractionExpressAd(activity);
    }
}
