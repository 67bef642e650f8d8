package com.ads.sdk;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.custom.CustomAdInteriorListener;
import com.zyt.mediation.custom.CustomAdResponse;

import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.AdListener;
import mobi.melvono.dsp.BannerAd;

/**
 * Custom adapter of the maker's DSP: the bid is handed to the app as data (getReceiveAd, the
 * bid's JSON) for the app to draw; the app tells when it exposed it (impression links, onADShow)
 * and when it was clicked (click links, onADClick), and may open its landing page.
 */
public class MobiCustomAdapter extends BaseAdAdapter<AdParam, CustomAdInteriorListener> implements CustomAdResponse {

    public BannerAd ad;

    public MobiCustomAdapter(Context context, AdConfigBean.DspEngine dspEngine) {
        super(context, dspEngine, DspType.ZYT_CUSTOM);
    }

    @Override
    public void loadAd() {
        final BannerAd customAd = new BannerAd(ComponentHolder.getNoDisplayActivity());
        customAd.setAdUnit(adUnitId);
        customAd.setAdType(dspEngine.getAd_type());
        if (adParam != null && adParam.width > 0 && adParam.height > 0) {
            customAd.setSize((int) adParam.width, (int) adParam.height);
        }
        customAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad = customAd;
                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded(MobiCustomAdapter.this);
                }
            }

            @Override
            public void onError(String msg) {
                onADError(msg);
            }

            @Override
            public void onShow(View view) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onClose() {
            }
        });
        customAd.load();
    }

    @Override
    public String getReceiveAd() {
        return ad == null ? null : ad.getAdData();
    }

    @Override
    public void exposed() {
        if (ad != null && !ad.impressed) {
            ad.reportImpression();
            onADShow();
        }
    }

    @Override
    public void clicked() {
        if (ad != null) {
            ad.reportClick();
            onADClick();
        }
    }

    /**
     * Opens the landing page in the given app when it has one, else wherever the system opens it.
     */
    @Override
    public void openActivityUrl(String packageName) {
        String url = ad == null ? null : ad.getLandingUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (!TextUtils.isEmpty(packageName)) {
                openActivityUrl(null);
            }
        }
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad = null;
            onADFinish(false);
        }
    }
}
