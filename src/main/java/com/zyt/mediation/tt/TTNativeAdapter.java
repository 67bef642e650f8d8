package com.zyt.mediation.tt;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ads.sdk.BaseAdAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativerAdListener;

import java.util.List;
import java.util.Locale;

/**
 * Pangle's native express ad: loaded for the engine's ad unit at the param's size, and once
 * rendered handed on as the loaded ad itself. show() puts the ad view in the container; its
 * "not interested" choice removes it again and counts as the close.
 */
public class TTNativeAdapter extends BaseAdAdapter<AdParam, NativerAdListener> implements MediationNativerAdResponse {

    public TTNativeExpressAd ad;
    public View adView;

    public TTNativeAdapter(Context context, AdConfigBean.DspEngine dspEngine) {
        super(context, dspEngine, DspType.TT_NATIVE);
    }

    @Override
    public void loadAd() {
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adUnitId).setAdCount(1);
        if (adParam != null) {
            builder.setExpressViewAcceptedSize(adParam.width, adParam.height);
        }
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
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
                            adLoadListener.onAdLoadedN(TTNativeAdapter.this);
                        }
                    }
                });
                ad.render();
            }
        });
    }

    @Override
    public void show(final ViewGroup container, MediationAdShowListener listener) {
        setAdShowListener(listener);
        if (container.getContext() instanceof Activity) {
            ad.setDislikeCallback((Activity) container.getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    container.removeView(adView);
                    onADFinish(false);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
        }
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
    }
}
