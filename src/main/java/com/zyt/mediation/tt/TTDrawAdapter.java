package com.zyt.mediation.tt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.BaseAdAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.DrawAdListener;
import com.zyt.mediation.draw.MediationDrawAdResponse;

import java.util.List;
import java.util.Locale;

/**
 * Pangle's draw ad (express draw feed, a full-screen video card): loaded for the engine's ad
 * unit, handed on as the loaded ad once rendered; showAd() puts its view in the container.
 */
public class TTDrawAdapter extends BaseAdAdapter<AdParam, DrawAdListener> implements MediationDrawAdResponse {

    public TTNativeExpressAd ad;
    public View adView;

    public TTDrawAdapter(Context context, AdConfigBean.DspEngine dspEngine) {
        super(context, dspEngine, DspType.TT_DRAW);
    }

    @Override
    public void loadAd() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adUnitId).setAdCount(1);
        if (adParam != null) {
            builder.setExpressViewAcceptedSize(adParam.width, adParam.height);
        }
        TTAdSdk.getAdManager().createAdNative(context).loadExpressDrawFeedAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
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
                ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                        adView = view;
                        if (adLoadListener != null) {
                            adLoadListener.onAdLoadedN(TTDrawAdapter.this);
                        }
                    }
                });
                ad.render();
            }
        });
    }

    @Override
    public void showAd(ViewGroup container, MediationAdShowListener listener) {
        setAdShowListener(listener);
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }
}
