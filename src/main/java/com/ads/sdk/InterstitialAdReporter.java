package com.ads.sdk;

import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.inter.InterstitialAdListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

/**
 * Logs and reports each interstitial adapter event, then hands it to the wrapped listener.
 */
public class InterstitialAdReporter implements InterstitialAdListener {

    public String sessionId;
    public String slotId;
    public String adUnitId;
    public String dsp;
    public String platform;
    public String adKey;
    public InterstitialAdListener listener;

    public static InterstitialAdReporter create(String sessionId, String slotId, String adUnitId,
                                                DspType dspType, String adKey, InterstitialAdListener listener) {
        InterstitialAdReporter reporter = new InterstitialAdReporter();
        reporter.sessionId = sessionId;
        reporter.slotId = slotId;
        reporter.adUnitId = adUnitId;
        reporter.dsp = dspType.toString();
        reporter.platform = dspType.getPlatform();
        reporter.adKey = adKey;
        reporter.listener = listener;
        return reporter;
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dsp, slotId, adUnitId);
        AdEventReporter.reportRequest(adKey, platform, "interstitial", sessionId, slotId, adUnitId);
        listener.onADRequest();
    }

    @Override
    public void onAdLoaded(InterstitialAdResponse interstitialADResponse) {
        L.i("[%s-%s-%s] onAdLoaded", dsp, slotId, adUnitId);
        AdEventReporter.reportFill(adKey, platform, "interstitial", sessionId, slotId, adUnitId);
        listener.onAdLoaded(interstitialADResponse);
    }

    @Override
    public void onAdLoadedN(MediationInterstitialAdResponse adResponse) {
        L.i("[%s-%s-%s] onAdLoaded", dsp, slotId, adUnitId);
        AdEventReporter.reportFill(adKey, platform, "interstitial", sessionId, slotId, adUnitId);
        listener.onAdLoadedN(adResponse);
    }

    @Override
    public void onADError(String message) {
        L.i("[%s-%s-%s] onADError(%s)", dsp, slotId, adUnitId, message);
        AdEventReporter.reportError(adKey, platform, "interstitial", sessionId, slotId, adUnitId, message);
        listener.onADError(message);
    }

    @Override
    public void onADShow() {
        L.i("[%s-%s-%s] onADShow", dsp, slotId, adUnitId);
        AdEventReporter.reportShow(adKey, platform, "interstitial", sessionId, slotId, adUnitId);
        listener.onADShow();
    }

    @Override
    public void onADClick() {
        L.i("[%s-%s-%s] onADClick", dsp, slotId, adUnitId);
        AdEventReporter.reportClick(adKey, platform, "interstitial", sessionId, slotId, adUnitId);
        listener.onADClick();
    }

    @Override
    public void onADFinish(boolean finished) {
        L.i("[%s-%s-%s] onADFinish", dsp, slotId, adUnitId);
        AdEventReporter.reportFinish(adKey, platform, "interstitial", sessionId, slotId, adUnitId);
        listener.onADFinish(finished);
    }
}
