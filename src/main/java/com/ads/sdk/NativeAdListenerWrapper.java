/*
 * Wraps a NativerAdListener so every native ad callback is logged and reported before the wrapped
 * listener sees it. create copies the ad name, event id, position, source, and the DSP's name and
 * platform into fields. Each callback passes these fields to L.i and AdEventReporter with the
 * fixed ad type "native". Reporting happens even when no wrapped listener is set; only the
 * forwarding is skipped then.
 */
package com.ads.sdk;

import com.zyt.mediation.NativerAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativerAdListener;

public class NativeAdListenerWrapper implements NativerAdListener{

    public String dsp;
    public String platform;
    public String adName;
    public String eventId;
    public String adPosition;
    public String adSource;
    public NativerAdListener wrappedListener;

    public NativeAdListenerWrapper() {
    }

    /**
     * dspType must be non-null. Its toString becomes dsp, which is used only in log tags, and
     * getPlatform becomes platform, which is sent with every report.
     */
    public static NativeAdListenerWrapper create(String adName, String eventId, String adPosition,
                                          DspType dspType, String adSource,
                                          NativerAdListener listener) {
        NativeAdListenerWrapper wrapper = new NativeAdListenerWrapper();
        wrapper.wrappedListener = listener;
        wrapper.dsp = dspType.toString();
        wrapper.platform = dspType.getPlatform();
        wrapper.adName = adName;
        wrapper.eventId = eventId;
        wrapper.adPosition = adPosition;
        wrapper.adSource = adSource;
        return wrapper;
    }


    @Override
    public void onADClick() {
        // A click produces two reports: a dev event named "ares_dev_click" and the main click
        // report, whose last three arguments are null.
        L.i("[%s-%s-%s] onADClick", dsp, adName, adPosition);
        AdEventReporter.reportDevEvent("ares_dev_click", adName, eventId, "native", adSource, platform);
        AdEventReporter.reportClick(adSource, platform, "native", adName, eventId, adPosition, null, null, null);
        if(wrappedListener != null) {
            wrappedListener.onADClick();
        }
    }

    @Override
    public void onADError(String s) {
        L.i("[%s-%s-%s] onADError(%s)", dsp, adName, adPosition, s);
        // The error text s is logged and reported, then forwarded unchanged.
        AdEventReporter.reportError(adSource, platform, "native", adName, eventId, adPosition, s);
        if(wrappedListener != null) {
            wrappedListener.onADError(s);
        }
    }

    @Override
    public void onADFinish(boolean b) {
        L.i("[%s-%s-%s] onADFinish", dsp, adName, adPosition);
        // The boolean b is neither logged nor reported; only the wrapped listener receives it.
        AdEventReporter.reportFinish(adSource, platform, "native", adName, eventId, adPosition);
        if(wrappedListener != null) {
            wrappedListener.onADFinish(b);
        }
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dsp, adName, adPosition);
        // A request is reported once, with no dev event.
        AdEventReporter.reportRequest(adSource, platform, "native", adName, eventId, adPosition);
        if(wrappedListener != null) {
            wrappedListener.onADRequest();
        }
    }

    @Override
    public void onADShow() {
        L.i("[%s-%s-%s] onADShow", dsp, adName, adPosition);
        // Impressions follow the same pattern as clicks: "ares_dev_impression" plus the main show
        // report.
        AdEventReporter.reportDevEvent("ares_dev_impression", adName, eventId, "native", adSource, platform);
        AdEventReporter.reportShow(adSource, platform, "native", adName, eventId, adPosition, null, null, null);
        if(wrappedListener != null) {
            wrappedListener.onADShow();
        }
    }

    @Override
    public void onAdLoaded(NativerAdResponse nativerAdResponse) {
        L.i("[%s-%s-%s] onAdLoaded", dsp, adName, adPosition);
        // A fill sends "ares_dev_fill" and the fill report. onAdLoadedN repeats the same pair and
        // the same log text, so both load paths are counted alike.
        AdEventReporter.reportDevEvent("ares_dev_fill", adName, eventId, "native", adSource, platform);
        AdEventReporter.reportFill(adSource, platform, "native", adName, eventId, adPosition);
        if(wrappedListener != null) {
            wrappedListener.onAdLoaded(nativerAdResponse);
        }
    }

    @Override
    public void onAdLoadedN(MediationNativerAdResponse mediationNativerAdResponse) {
        L.i("[%s-%s-%s] onAdLoaded", dsp, adName, adPosition);
        AdEventReporter.reportDevEvent("ares_dev_fill", adName, eventId, "native", adSource, platform);
        AdEventReporter.reportFill(adSource, platform, "native", adName, eventId, adPosition);
        if(wrappedListener != null) {
            wrappedListener.onAdLoadedN(mediationNativerAdResponse);
        }
    }
}
