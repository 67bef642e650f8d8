/*
 * Wraps a show listener for one displayed ad. Each callback logs with the DSP name, slot and
 * position, reports mediation events tagged "interstitial" using the stored request id and
 * platform, then forwards to the wrapped listener. Forwarded calls pass the stored adTag, not the
 * sourceTag received.
 */
package com.ads.sdk;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;

public class ShowListenerProxy implements MediationAdShowListener {

    public MediationAdShowListener showListener;
    public String adTag;
    public String slotId;
    public String posId;
    public DspType dspType;
    public String requestId;
    public BaseAd closeCallback;

    /**
     * Static factory that only copies its arguments into the fields; dspType and closeCallback
     * must be non-null because the callbacks dereference them unchecked.
     */
    public static ShowListenerProxy create(
            String slotId, String adTag, String posId, DspType dspType,
            String requestId, MediationAdShowListener showListener, BaseAd closeCallback){

        ShowListenerProxy listenerProxy = new ShowListenerProxy();
        listenerProxy.showListener = showListener;
        listenerProxy.adTag = adTag;
        listenerProxy.slotId = slotId;
        listenerProxy.posId = posId;
        listenerProxy.dspType = dspType;
        listenerProxy.requestId = requestId;
        listenerProxy.closeCallback = closeCallback;
        return listenerProxy;
    }

    @Override
    public void onAdShow(String sourceTag) {
        // Marks the owning ad as shown before any reporting or forwarding.
        closeCallback.markShown();

        L.i("[%s-%s-%s] onADShow", dspType.getName(), slotId, posId);
        AdEventReporter.reportPlatformDevEvent("ares_dev_impression", slotId, adTag, "interstitial", requestId, dspType.getPlatform());
        AdEventReporter.reportMedImpression(requestId, dspType.getPlatform(),
                "interstitial", slotId, adTag, posId, null, null, null);
        // The wrapped listener is optional; reporting still happens without it.
        if (null != showListener) showListener.onAdShow(adTag);
    }

    @Override
    public void onAdClicked(String sourceTag) {
        L.i("[%s-%s-%s] onADClick", dspType.getName(), slotId, posId);
        AdEventReporter.reportPlatformDevEvent("ares_dev_click", slotId, posId, "interstitial", requestId, dspType.getPlatform());
        AdEventReporter.reportMedClick(requestId, dspType.getPlatform(),
                "interstitial",slotId, adTag, posId, null, null, null);
        if (null != showListener) showListener.onAdClicked(adTag);
    }

    @Override
    public void onClose(String sourceTag) {
        L.i("[%s-%s-%s] onADFinish", dspType.getName(), slotId, posId);

        // Close reports only the mediation close event, no platform dev event.
        AdEventReporter.reportMedClose(requestId, dspType.getPlatform(),
                "interstitial",slotId, adTag, posId);
        if (null != showListener) showListener.onClose(adTag);
    }
}
