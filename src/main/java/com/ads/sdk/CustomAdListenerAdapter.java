/*
 * Wraps a CustomAdInteriorListener. Request, load and error callbacks are logged and reported with
 * the platform, app, placement, source key and location captured by create, and then forwarded to
 * the delegate. Finish, click and show callbacks do nothing and are not forwarded. Only create
 * fills the fields; the public constructor leaves them all null.
 */
package com.ads.sdk;

import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.custom.CustomAdInteriorListener;
import com.zyt.mediation.custom.CustomAdResponse;

public class CustomAdListenerAdapter implements CustomAdInteriorListener {

    /**
     * adType supplies both the type label used in logs and the platform name; clientId becomes
     * placementId and codeId becomes sourceKey.
     */
    public static CustomAdListenerAdapter create(String clientId, String codeId, String placement, DspType adType, String mAppId, CustomAdInteriorListener listener) {
        CustomAdListenerAdapter holder = new CustomAdListenerAdapter();
        holder.delegate = listener;
        holder.type = adType.toString();
        holder.platformName = adType.getPlatform();
        holder.placementId = clientId;
        holder.sourceKey = codeId;
        holder.adLocation = placement;
        holder.appId = mAppId;
        return holder;
    }

    private CustomAdInteriorListener delegate;
    private String type;
    private String platformName;
    private String placementId;
    private String sourceKey;
    private String adLocation;
    private String appId;

    public CustomAdListenerAdapter() {

    }

    @Override
    public void onAdLoaded(CustomAdResponse response) {

        L.i("[%s-%s-%s] onADLoaded", type, placementId, adLocation);
        // A load is reported twice: once as an ares_dev_fill event and once through reportLoaded.
        AdEventReporter.reportEvent("ares_dev_fill", placementId, sourceKey, "float", appId, platformName);
        AdEventReporter.reportLoaded(appId, platformName, "float_custom", placementId, sourceKey,adLocation);

        // The delegate is optional; reporting happens even without one.
        if (delegate != null) {
            delegate.onAdLoaded(response);
        }
    }

    @Override
    public void onADFinish(boolean isBgPlay) {

    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onADError(String error) {

        L.i("[%s-%s-%s] onADError(%s)", type, placementId, adLocation, error);
        AdEventReporter.reportError(appId, platformName, "float_custom", placementId, sourceKey, adLocation, error);
        if (delegate != null) {
            delegate.onADError(error);
        }
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADRequest() {

        L.i("[%s-%s-%s] onADRequest", type, placementId, adLocation);
        AdEventReporter.reportRequest(appId, platformName, "float_custom", placementId, sourceKey,adLocation);

        if (delegate != null) {
            delegate.onADRequest();
        }

    }
}
