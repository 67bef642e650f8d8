/*
 * Wraps a FloatPlusAdInteriorListener so that loaded, error and request callbacks are first logged
 * and reported through AdEventReporter, then passed to the wrapped listener. The reports are
 * tagged with the platform, slot, ad id, source tag and the DSP's platform name. Show, click and
 * finish callbacks are accepted but neither reported nor forwarded. create fills every field in
 * one step.
 */
package com.ads.sdk;

import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.floatAd.FloatPlusAdInteriorListener;
import com.zyt.mediation.floatAd.FloatPlusAdResponse;

public class FloatPlusAdWrapper implements FloatPlusAdInteriorListener {
    public FloatPlusAdInteriorListener delegate;
    public String dspType;
    public String adPlatform;
    public String adSlotId;
    public String adId;
    public String sourceTag;
    public String platformName;

    public static FloatPlusAdWrapper create(String adPlatform,
                                            String adSlotId,
                                            String adId,
                                            DspType dspType,
                                            String sourceTag,
                                            FloatPlusAdInteriorListener delegate) {
        FloatPlusAdWrapper wrapper = new FloatPlusAdWrapper();
        wrapper.delegate = delegate;
        // dspType is dereferenced here, so it must not be null; its string form and getPlatform
        // are captured once.
        wrapper.dspType = dspType.toString();
        wrapper.platformName = dspType.getPlatform();
        wrapper.adPlatform = adPlatform;
        wrapper.adSlotId = adSlotId;
        wrapper.adId = adId;
        wrapper.sourceTag = sourceTag;
        return wrapper;
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onAdLoaded(FloatPlusAdResponse floatPlusAdResponse) {
        L.i("[%s-%s-%s] onADLoaded", dspType, adPlatform, adId);
        // A fill sends two reports, a developer event "ares_dev_fill" and a mediation fill, both
        // with ad type "float_plus".
        AdEventReporter.reportPlatformDevEvent("ares_dev_fill", adPlatform, adSlotId, "float_plus", sourceTag, platformName);
        AdEventReporter.reportMedFill(sourceTag, platformName, "float_plus", adPlatform, adSlotId, adId);

        // The delegate is optional; reporting happens even without one.
        if (delegate != null) {
            delegate.onAdLoaded(floatPlusAdResponse);
        }
    }


    @Override
    public void onADError(String code) {
        L.i("[%s-%s-%s] onADError(%s)", dspType, adPlatform, adId, code);
        // The error code passes unchanged to both the report and the delegate.
        AdEventReporter.reportMedFillFail(sourceTag, platformName, "float_plus", adPlatform, adSlotId, adId, code);

        if (delegate != null) {
            delegate.onADError(code);
        }
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspType, adPlatform, adId);
        AdEventReporter.reportMedRequest(sourceTag, platformName, "float_plus", adPlatform, adSlotId, adId);

        if (delegate != null) {
            delegate.onADRequest();
        }
    }

    @Override
    public void onADFinish(boolean success) {
    }

}
