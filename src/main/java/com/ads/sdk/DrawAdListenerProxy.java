/*
 * Wraps a DrawAdListener so that each draw-ad callback is logged with dspTypeName, slotId and
 * adCode, then reported through AdEventReporter under the "drawNative" type with the session id
 * and the DspType's platform, and then forwarded to the wrapped listener. The static create
 * factory copies every identifier into the public fields once, and the callbacks only read them
 * afterwards.
 */
package com.ads.sdk;

import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.DrawAdListener;
import com.zyt.mediation.draw.MediationDrawAdResponse;

public class DrawAdListenerProxy implements DrawAdListener {
    public String platform;
    public String adCode;
    public String appKey;
    public String slotId;
    public String sessionId;
    public String dspTypeName;
    public DrawAdListener listener;

    /**
     * dspType must be non-null because toString and getPlatform are called on it, while listener
     * may be null, in which case events are still logged and reported but not forwarded.
     */
    public static DrawAdListener create(
            String slotId,
            String appKey,
            String adCode,
            DspType dspType,
            String sessionId,
            DrawAdListener listener) {
        DrawAdListenerProxy proxy = new DrawAdListenerProxy();
        proxy.listener = listener;
        proxy.dspTypeName = dspType.toString();
        proxy.platform = dspType.getPlatform();
        proxy.slotId = slotId;
        proxy.appKey = appKey;
        proxy.adCode = adCode;
        proxy.sessionId = sessionId;
        return proxy;
    }

    @Override
    public void onAdLoadedN(MediationDrawAdResponse response) {
    }

    @Override
    public void onAdLoaded(DrawAdResponse response) {
        L.i("[%s-%s-%s] onADLoaded", dspTypeName, slotId, adCode);
        // the fill event passes the slot id in both id positions
        String platform = slotId;
        AdEventReporter.reportEvent("ares_dev_fill", platform, platform, "drawNative", sessionId, this.platform);
        // Both fill reports are sent before the wrapped listener runs, so they go out even if that
        // listener throws.
        AdEventReporter.reportFill(sessionId, this.platform, "drawNative", slotId, appKey, adCode);

        if (listener != null) {
            listener.onAdLoaded(response);
        }
    }

    @Override
    public void onADError(String errorMsg) {
        L.i("[%s-%s-%s] onADError(%s)", dspTypeName, slotId, adCode, errorMsg);
        // Errors get only the error report, which carries the raw message, with no matching
        // reportEvent call.
        AdEventReporter.reportError(sessionId, this.platform, "drawNative", slotId, appKey, adCode, errorMsg);
        if (listener != null) {
            listener.onADError(errorMsg);
        }
    }

    @Override
    public void onADShow() {
        L.i("[%s-%s-%s] onADShow", dspTypeName, slotId, adCode);
        AdEventReporter.reportEvent("ares_dev_impression", slotId, appKey, "drawNative", sessionId, this.platform);
        // The last three show arguments are passed as null here, and the click report below does
        // the same.
        AdEventReporter.reportShow(sessionId, this.platform, "drawNative", slotId, appKey, adCode, null, null, null);
        if (listener != null) {
            listener.onADShow();
        }
    }

    @Override
    public void onADClick() {
        L.i("[%s-%s-%s] onADClick", dspTypeName, slotId, adCode);
        AdEventReporter.reportEvent("ares_dev_click", slotId, appKey, "drawNative", sessionId, this.platform);
        AdEventReporter.reportClick(sessionId, this.platform, "drawNative", slotId, appKey, adCode, null, null, null);
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onADFinish(boolean isCompleted) {
        L.i("[%s-%s-%s] onADFinish", dspTypeName, slotId, adCode);

        // isCompleted reaches the wrapped listener but is not part of the finish report.
        AdEventReporter.reportFinish(sessionId, this.platform, "drawNative", slotId, appKey, adCode);
        if (listener != null) {
            listener.onADFinish(isCompleted);
        }
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspTypeName, slotId, adCode);
        // Requests get only this report and no reportEvent call.
        AdEventReporter.reportRequest(sessionId, this.platform, "drawNative", slotId, appKey, adCode);
        if (listener != null) {
            listener.onADRequest();
        }
    }

}
