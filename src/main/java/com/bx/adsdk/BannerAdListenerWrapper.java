/*
 * Wraps a BannerAdListener so that request, load and error events are logged, reported through
 * AdEventReporter under the "banner" type, and then passed on to the wrapped listener when one is
 * set. The identifying fields are copied in once by wrap and read by every report. onAdLoaded,
 * click, show and finish events are neither logged, reported nor forwarded.
 */
package com.bx.adsdk;

import com.ads.sdk.AdEventReporter;
import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.banner.BannerAdListener;
import com.zyt.mediation.banner.MediationBannerAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;

public class BannerAdListenerWrapper implements BannerAdListener {

    public BannerAdListener listener;
    public String dspType;
    public String platform;
    public String codeId;
    public String sceneId;
    public String appId;
    /**
     * wrap never assigns slotId, so it stays null in every report unless set through this public
     * field before events arrive.
     */
    public String slotId;

    /**
     * Builds the wrapper from the DspType, using its toString for log tags and getPlatform for
     * reports; type must be non-null or this throws.
     */
    public static BannerAdListener wrap(String codeId, String sceneId, DspType type, String appId, BannerAdListener listener) {
        BannerAdListenerWrapper wrapper = new BannerAdListenerWrapper();
        wrapper.listener = listener;
        wrapper.dspType = type.toString();
        wrapper.platform = type.getPlatform();
        wrapper.codeId = codeId;
        wrapper.sceneId = sceneId;
        wrapper.appId = appId;
        return wrapper;
    }


    @Override
    public void onAdLoaded(BannerAdResponse bannerAdResponse) {

    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspType, codeId, sceneId);
        AdEventReporter.reportRequest(appId, platform, "banner", codeId, slotId, sceneId);
        if (null != listener) {
            listener.onADRequest();
        }
    }

    @Override
    public void onAdLoadedN(MediationBannerAdResponse bannerAdResponse) {
        L.i("[%s-%s-%s] onADLoaded", dspType, codeId, sceneId);
        // The fill event is reported before the loaded event, and both happen before the wrapped
        // listener is called.
        AdEventReporter.reportFill("ares_dev_fill",codeId,slotId,"banner",appId,platform);
        AdEventReporter.reportLoaded(appId, platform, "banner", codeId, slotId, sceneId);
        if (null != listener) {
            listener.onAdLoadedN(bannerAdResponse);
        }
    }

    @Override
    public void onADError(String s) {
        L.i("[%s-%s-%s] onADError", dspType, codeId, sceneId);
        AdEventReporter.reportError(appId, platform, "banner", codeId, slotId, sceneId, s);
        if (null != listener) {
            listener.onADError(s);
        }
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADFinish(boolean b) {

    }
}
