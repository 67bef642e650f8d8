package com.ads.sdk;

import com.zyt.mediation.SplashAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.cache.BaseAdDataTimeoutReportListener;
import com.zyt.mediation.splash.SplashLoadListener;
import com.zyt.mediation.splash.SplashLoadTimeoutListener;

/**
 * Logs and reports each event of one splash adapter, then forwards it to the controller's
 * listener. Made with a timeout, the listener hears onTimeout when the adapter neither loads nor
 * fails in that time; a load or an error stops the timer.
 */
public class SplashAdListenerWrapper extends BaseAdDataTimeoutReportListener implements SplashLoadListener {

    public SplashLoadTimeoutListener listener;

    public static SplashLoadListener create(String adKey, String slotId, String dspUid, DspType dspType,
                                            String sessionId, SplashLoadTimeoutListener listener) {
        return create(adKey, slotId, dspUid, dspType, 0, sessionId, listener);
    }

    public static SplashLoadListener create(String adKey, String slotId, String dspUid, DspType dspType,
                                            int timeout, String sessionId, SplashLoadTimeoutListener listener) {
        SplashAdListenerWrapper wrapper = new SplashAdListenerWrapper();
        wrapper.listener = listener;
        wrapper.dspName = dspType.toString();
        wrapper.platform = dspType.getPlatform();
        wrapper.adKey = adKey;
        wrapper.slotId = slotId;
        wrapper.slotKey = dspUid;
        wrapper.sessionId = sessionId;
        wrapper.timeout = timeout;
        wrapper.timeoutListener = listener;
        wrapper.setTimeout();
        return wrapper;
    }

    @Override
    public void onAdLoaded(SplashAdResponse response) {
        handler.removeCallbacksAndMessages(null);
        L.i("[%s-%s-%s] onADLoaded", dspName, slotId, slotKey);
        AdEventReporter.reportLoaded(sessionId, platform, "splash", adKey, slotId, slotKey);
        if (listener != null) {
            listener.onAdLoaded(response);
        }
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspName, slotId, slotKey);
        AdEventReporter.reportRequest(sessionId, platform, "splash", adKey, slotId, slotKey);
        if (listener != null) {
            listener.onADRequest();
        }
    }

    @Override
    public void onADError(String message) {
        handler.removeCallbacksAndMessages(null);
        L.i("[%s-%s-%s] onADError(%s)", dspName, slotId, slotKey, message);
        AdEventReporter.reportError(sessionId, platform, "splash", adKey, slotId, slotKey, message);
        if (listener != null) {
            listener.onADError(message);
        }
    }

    @Override
    public void onADShow() {
        L.i("[%s-%s-%s] onADShow", dspName, slotId, slotKey);
        AdEventReporter.reportShow(sessionId, platform, "splash", adKey, slotId, slotKey, null, null, null);
        if (listener != null) {
            listener.onADShow();
        }
    }

    @Override
    public void onADFinish(boolean finished) {
        L.i("[%s-%s-%s] onADFinish", dspName, slotId, slotKey);
        AdEventReporter.reportFinish(sessionId, platform, "splash", adKey, slotId, slotKey);
        if (listener != null) {
            listener.onADFinish(finished);
        }
    }

    @Override
    public void onADClick() {
        L.i("[%s-%s-%s] onADClick", dspName, slotId, slotKey);
        AdEventReporter.reportClick(sessionId, platform, "splash", adKey, slotId, slotKey, null, null, null);
        if (listener != null) {
            listener.onADClick();
        }
    }
}
