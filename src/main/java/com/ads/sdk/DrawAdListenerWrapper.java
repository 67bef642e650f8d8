/*
 * Wraps a draw-native ad listener so that request, fill and fill-failure events are logged and
 * reported with the request's context before being forwarded. wrap copies the ad space, scene,
 * request id, app id and the DSP type's name and platform into the wrapper. onADRequest,
 * onAdLoadedN and onADError log, report, then forward to the wrapped listener when it is non-null;
 * the other callbacks do nothing and are not forwarded.
 */
package com.ads.sdk;

import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.DrawAdListener;
import com.zyt.mediation.draw.MediationDrawAdResponse;

public class DrawAdListenerWrapper implements DrawAdListener {

    /**
     * type must be non-null because its name and platform are read here; listener may be null, in
     * which case events are still logged and reported.
     */
    public static DrawAdListener wrap(String adSpaceId,
                                      String scene,
                                      String requestId,
                                      DspType type,
                                      String appId,
                                      DrawAdListener listener) {
        DrawAdListenerWrapper wrapper = new DrawAdListenerWrapper();
        wrapper.listener = listener;
        wrapper.dspType = type.toString();
        wrapper.platform = type.getPlatform();
        wrapper.adSpaceId = adSpaceId;
        // The scene is stored as the placement id used in every report.
        wrapper.placementId = scene;
        wrapper.requestId = requestId;
        wrapper.appId = appId;
        return wrapper;
    }

    public DrawAdListener listener;

    public String dspType;

    public String platform;


    public String adSpaceId;

    public String placementId;


    public String requestId;

    public String appId;

    @Override
    public void onADError(String s) {
        L.i("[%s-%s-%s] onADError(%s)", dspType, adSpaceId, requestId, s);
        AdEventReporter.reportMedFillFail(appId,
                platform,
                "drawNative", adSpaceId, placementId, requestId, s);
        if (listener != null) {
            listener.onADError(s);
        }
    }

    /**
     * Not forwarded; loaded responses reach the wrapped listener only through onAdLoadedN.
     */
    @Override
    public void onAdLoaded(DrawAdResponse drawAdResponse) {
    }

    @Override
    public void onADFinish(boolean b) {
    }

    @Override
    public void onAdLoadedN(MediationDrawAdResponse mediationDrawAdResponse) {
        L.i("[%s-%s-%s] onADLoaded", dspType, adSpaceId, requestId);
        // A fill produces two reports: a developer event with a fixed event name and a mediation
        // fill event.
        AdEventReporter.reportPlatformDevEvent("ares_dev_fill",
                adSpaceId,
                placementId,
                "drawNative",
                appId,
                platform);
        AdEventReporter.reportMedFill(appId,
                platform,
                "drawNative", adSpaceId, placementId, requestId);
        if (listener != null) {
            listener.onAdLoadedN(mediationDrawAdResponse);
        }
    }


    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspType, adSpaceId, requestId);
        AdEventReporter.reportMedRequest(appId,
                platform,
                "drawNative", adSpaceId, placementId, requestId);

        if (listener != null) {
            listener.onADRequest();
        }
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onADShow() {
    }
}
