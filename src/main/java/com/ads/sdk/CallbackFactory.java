package com.ads.sdk;

import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.banner.BannerAdListener;
import com.zyt.mediation.banner.MediationBannerAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;

/**
 * Logs and reports each banner adapter event, then forwards it to the loader's listener, which
 * may be null.
 */
public class CallbackFactory implements BannerAdListener {

    public String dsp;
    public String platform;
    public String adKey;
    public String slotId;
    public String adUnitId;
    public String sessionId;
    public BannerAdListener listener;

    public static BannerAdListener create(String adKey, String slotId, String adUnitId, DspType dspType,
                                          String sessionId, BannerAdListener listener) {
        CallbackFactory callback = new CallbackFactory();
        callback.listener = listener;
        callback.dsp = dspType.toString();
        callback.platform = dspType.getPlatform();
        callback.adKey = adKey;
        callback.slotId = slotId;
        callback.adUnitId = adUnitId;
        callback.sessionId = sessionId;
        return callback;
    }

    @Override
    public void onAdLoaded(BannerAdResponse response) {
        L.i("[%s-%s-%s] onADLoaded", dsp, slotId, adUnitId);
        AdEventReporter.reportFill("ares_dev_fill", slotId, adKey, "banner", sessionId, platform);
        AdEventReporter.reportLoaded(sessionId, platform, "banner", slotId, adKey, adUnitId);
        if (listener != null) {
            listener.onAdLoaded(response);
        }
    }

    @Override
    public void onAdLoadedN(MediationBannerAdResponse response) {
        if (listener != null) {
            listener.onAdLoadedN(response);
        }
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dsp, slotId, adUnitId);
        AdEventReporter.reportRequest(sessionId, platform, "banner", slotId, adKey, adUnitId);
        if (listener != null) {
            listener.onADRequest();
        }
    }

    @Override
    public void onADError(String message) {
        L.i("[%s-%s-%s] onADError(%s)", dsp, slotId, adUnitId, message);
        AdEventReporter.reportError(sessionId, platform, "banner", slotId, adKey, adUnitId, message);
        if (listener != null) {
            listener.onADError(message);
        }
    }

    @Override
    public void onADShow() {
        L.i("[%s-%s-%s] onADShow", dsp, slotId, adUnitId);
        AdEventReporter.reportMedImpression(sessionId, platform, "banner", slotId, adKey, adUnitId, null, null, null);
        if (listener != null) {
            listener.onADShow();
        }
    }

    @Override
    public void onADFinish(boolean finished) {
        L.i("[%s-%s-%s] onADFinish", dsp, slotId, adUnitId);
        AdEventReporter.reportMedClose(sessionId, platform, "banner", slotId, adKey, adUnitId);
        if (listener != null) {
            listener.onADFinish(finished);
        }
    }

    @Override
    public void onADClick() {
        L.i("[%s-%s-%s] onADClick", dsp, slotId, adUnitId);
        AdEventReporter.reportMedClick(sessionId, platform, "banner", slotId, adKey, adUnitId, null, null, null);
        if (listener != null) {
            listener.onADClick();
        }
    }
}
