/*
 * Wraps a MediationAdShowListener so that each close, click and show callback is logged, reported
 * through AdEventReporter under the fixed ad type "float", and then forwarded. create copies the
 * identifying fields into a new instance. Every callback reports these stored ids instead of its
 * sourceId argument, and the wrapped listener receives adId rather than the incoming id. dspType
 * is dereferenced in every callback and showCallback in onAdShow, so both must be set before
 * callbacks arrive.
 */
package com.ads.sdk;

import com.zyt.mediation.MediationAdShowListener;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;

public class AdShowListenerProxy implements MediationAdShowListener {

    /**
     * Optional downstream listener. When it is null, forwarding is skipped but logging and
     * reporting still run.
     */
    public MediationAdShowListener listener;

    public String adId;
    public String sourceId;
    public String slotId;

    public String placement;

    public DspType dspType;

    public BaseAd showCallback;

    public static AdShowListenerProxy create(String sourceId,
                                             String adId,
                                             String slotId,
                                             DspType dspType,
                                             String placement,
                                             MediationAdShowListener listener,
                                             BaseAd showCallback) {

        AdShowListenerProxy l = new AdShowListenerProxy();
        l.listener = listener;
        l.adId = adId;
        l.sourceId = sourceId;
        l.slotId = slotId;
        l.dspType = dspType;
        l.placement = placement;
        l.showCallback = showCallback;
        return l;
    }

    @Override
    public void onClose(String sourceId) {
        L.i("[%s-%s-%s] onADFinish",
                dspType.getName(),
                this.sourceId,
                adId,
                slotId);

        // The finish is reported before forwarding, so the report goes out even if the wrapped
        // listener later throws.
        AdEventReporter.reportAdFinish(
                placement,
                dspType.getPlatform(),
                "float",
                this.sourceId,
                adId,
                slotId);

        if (listener != null) {
            listener.onClose(adId);
        }
    }

    @Override
    public void onAdClicked(String sourceId) {
        L.i("[%s-%s-%s] onADClick", dspType.getName(), this.sourceId, slotId);

        // A click is recorded twice: first as a named tracking event, then as the structured click
        // report with its three trailing fields left null.
        AdEventReporter.trackEvent(
                "ares_dev_click",
                this.sourceId,
                adId,
                "float",
                placement,
                dspType.getPlatform());

        AdEventReporter.reportAdClick(placement,
                dspType.getPlatform(),
                "float",
                this.sourceId,
                adId,
                slotId,
                null, null, null);

        if (listener != null) {
            listener.onAdClicked(adId);
        }
    }

    @Override
    public void onAdShow(String sourceId) {
        // Runs before any logging or reporting. If showCallback is null, this throws and none of
        // the later steps run.
        this.showCallback.markShown();

        L.i("[%s-%s-%s] onADShow", dspType.getName(), this.sourceId, slotId);

        AdEventReporter.trackEvent(
                "ares_dev_impression",
                this.sourceId,
                adId,
                "float",
                placement,
                dspType.getPlatform());

        AdEventReporter.reportAdShow(placement,
                dspType.getPlatform(),
                "float",
                this.sourceId,
                adId,
                slotId,
                null, null, null);

        if (listener != null) {
            listener.onAdShow(adId);
        }
    }
}
