/*
 * Sits between the mediation layer and an app's show listener. Each show, click or close callback
 * is logged, reported through AdEventReporter under the "drawNative" format, and then passed on to
 * the wrapped listener. The identifiers captured by create are reused for every report, and the
 * listener always gets slotId, not the dspId the callback received.
 */
package com.ads.sdk;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;

public class AdShowListenerWrapper implements MediationAdShowListener {

    public MediationAdShowListener listener;
    public String slotId;
    public String placementId;
    public String adUnitId;
    public DspType dspType;
    public String channel;
    public BaseAd adCallback;

    /**
     * Static factory that only copies its arguments into fields; dspType must be non-null because
     * every callback reads its name or platform.
     */
    public static AdShowListenerWrapper create(String placementId, String slotId, String adUnitId, DspType dspType, String channel, MediationAdShowListener listener, BaseAd ad) {
        AdShowListenerWrapper wrapper = new AdShowListenerWrapper();
        wrapper.listener = listener;
        wrapper.slotId = slotId;
        wrapper.placementId = placementId;
        wrapper.adUnitId = adUnitId;
        wrapper.dspType = dspType;
        wrapper.channel = channel;
        wrapper.adCallback = ad;
        return wrapper;
    }

    @Override
    public void onAdClicked(String dspId) {
        L.i("[%s-%s-%s] onADClick", dspType.getName(), placementId, adUnitId);
        AdEventReporter.trackEvent("ares_dev_click", placementId, slotId, "drawNative",channel, dspType.getPlatform());
        AdEventReporter.reportClick(channel,dspType.getPlatform(),"drawNative",placementId,slotId,adUnitId,null,null,null);
        if (listener != null) {
            listener.onAdClicked(slotId);
        }
    }

    @Override
    public void onAdShow(String dspId) {
        // The ad is marked shown before any logging or reporting, so adCallback must be non-null
        // or the impression is neither reported nor forwarded.
        adCallback.markShown();
        L.i("[%s-%s-%s] onADShow", dspType.getName(), placementId, adUnitId);
        AdEventReporter.trackEvent("ares_dev_impression", placementId, slotId, "drawNative",channel, dspType.getPlatform());
        AdEventReporter.reportImpression(channel,dspType.getPlatform(),"drawNative",placementId,slotId,adUnitId,null,null,null);
        if (listener != null) {
            listener.onAdShow(slotId);
        }
    }

    /**
     * Close sends only the report below, with no trackEvent call unlike click and show.
     */
    @Override
    public void onClose(String dspId) {
        L.i("[%s-%s-%s] onADFinish", dspType.getName(), placementId, adUnitId);
        AdEventReporter.reportClose(channel,dspType.getPlatform(),"drawNative",placementId,slotId,adUnitId);
        if (listener != null) {
            listener.onClose(slotId);
        }
    }
}
