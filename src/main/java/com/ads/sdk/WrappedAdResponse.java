/*
 * Wraps a CustomAdResponse and passes each interface call on to it unchanged.
 */
package com.ads.sdk;

import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.custom.CustomAdResponse;

public class WrappedAdResponse implements CustomAdResponse {
    /**
     * The wrapped response that receives every forwarded call; wrap assigns it.
     */
    public CustomAdResponse delegate;

    public static WrappedAdResponse wrap(
            String adUnitId,
            String vendorName,
            String instanceId,
            DspType provisionTag,
            String opportunityId,
            CustomAdResponse response,
            BaseAd sdkAd) {
        // Each call builds a fresh wrapper, so two wraps of one response are distinct objects
        // sharing one delegate.
        WrappedAdResponse object = new WrappedAdResponse();
        object.delegate = response;
        return object;
    }

    @Override
    public void clicked() {
        delegate.clicked();
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void exposed() {
        delegate.exposed();
    }

    @Override
    public String getReceiveAd() {
        return delegate.getReceiveAd();
    }

    @Override
    public void openActivityUrl(String packageName) {
        delegate.openActivityUrl(packageName);
    }
}
