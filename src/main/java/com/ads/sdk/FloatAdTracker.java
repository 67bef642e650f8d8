/*
 * Wraps a float ad listener so that load, request and error events are logged and reported before
 * they are passed on. Each event is tagged with the DSP type, its platform, the position, slot,
 * unit id and tracking key. Click, finish and show events are neither reported nor forwarded.
 */
package com.ads.sdk;

import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.floatAd.FloatAdInteriorListener;
import com.zyt.mediation.floatAd.FloatAdResponse;

public class FloatAdTracker implements FloatAdInteriorListener {

    public FloatAdInteriorListener listener;
    public String dspType;
    public String platform;
    public String posId;
    public String adSlot;
    public String adUnitId;
    public String trackingKey;

    /**
     * Takes the DSP type's string form and platform once, when the tracker is built.
     */
    public static FloatAdTracker create(
            String posId, String adSlot, String unionKey,
            DspType dspType, String trackingKey, FloatAdInteriorListener listener) {
        FloatAdTracker adTracker = new FloatAdTracker();
        adTracker.listener = listener;
        //dsp类型与融合平台
        adTracker.dspType = dspType.toString();
        adTracker.platform = dspType.getPlatform();
        //广告参数信息
        adTracker.posId = posId;
        adTracker.adSlot = adSlot;
        adTracker.adUnitId = unionKey;
        adTracker.trackingKey = trackingKey;
        return adTracker;
    }

    @Override
    public void onAdLoaded(FloatAdResponse adResponse) {
        L.i("[%s-%s-%s] onADLoaded", dspType, posId, adUnitId);
        // A fill event is reported in addition to the loaded event, and both are reported before
        // the wrapped listener is told.
        AdEventReporter.reportEvent("ares_dev_fill",posId,adSlot,"float", trackingKey,platform);
        AdEventReporter.reportLoaded(trackingKey, platform, "float", posId, adSlot, adUnitId);
        // A null wrapped listener is allowed; the event is then only logged and reported.
        if (null != listener) {
            listener.onAdLoaded(adResponse);
        }
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspType, posId, adUnitId);
        AdEventReporter.reportRequest(trackingKey, platform, "float", posId, adSlot, adUnitId);
        if (null != listener) {
            listener.onADRequest();
        }
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onADError(String err) {
        L.i("[%s-%s-%s] onADError(%s)", dspType, posId, adUnitId, err);
        AdEventReporter.reportError(trackingKey, platform, "float", posId, adSlot, adUnitId, err);
        if (null != listener) {
            listener.onADError(err);
        }
    }

    @Override
    public void onADFinish(boolean isClick) {
    }

    @Override
    public void onADShow() {

    }
}
