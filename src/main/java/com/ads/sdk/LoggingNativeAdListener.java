/*
 * Wraps a native feed ad listener so that request, load and error callbacks are each logged with
 * the DSP type, placement and request ids. Each is also reported through AdEventReporter as a
 * native event, then forwarded to the wrapped delegate when one is set. Instances are built by
 * create, which copies the identifiers and derives both the DSP type text and the platform from
 * the given DspType. Click, show and finish callbacks are neither reported nor forwarded.
 */
package com.ads.sdk;

import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.nativer.MediationNativerFeedAdResponse;
import com.zyt.mediation.nativer.NativerFeedAdListener;

public class LoggingNativeAdListener implements NativerFeedAdListener {

  public String placementId;
  public String sourceId;
  public String requestId;
  public NativerFeedAdListener delegate;
  public String platform;
  public String pageType;
  public String dspType;

  /**
   * dspType must not be null, since its toString and getPlatform are both called here.
   */
  public static LoggingNativeAdListener create(String placementId, String sourceId, String requestId, DspType dspType,
      String pageType, NativerFeedAdListener delegate) {
    LoggingNativeAdListener listener = new LoggingNativeAdListener();
    listener.delegate = delegate;
    listener.dspType = dspType.toString();
    listener.platform = dspType.getPlatform();
    listener.placementId = placementId;
    listener.sourceId = sourceId;
    listener.requestId = requestId;
    listener.pageType = pageType;
    return listener;
  }

  @Override public void onADRequest() {
    L.i("[%s-%s-%s] onADRequest", dspType, placementId, requestId);
    AdEventReporter.reportMedRequest(pageType, platform, "native", placementId, sourceId, requestId);
    if (delegate != null) {
      delegate.onADRequest();
    }
  }

  @Override public void onAdLoaded(MediationNativerFeedAdResponse adResponse) {
    L.i("[%s-%s-%s] onAdLoaded", dspType, placementId, requestId);
    // A load produces two reports: a developer fill event and then a mediation fill event.
    AdEventReporter.reportPlatformDevEvent("ares_dev_fill", placementId, sourceId, "native", pageType, platform);
    AdEventReporter.reportMedFill(pageType, platform, "native", placementId, sourceId, requestId);
    if (delegate != null) {
      delegate.onAdLoaded(adResponse);
    }
  }

  @Override public void onADError(String errMsg) {
    L.i("[%s-%s-%s] onADError(%s)", dspType, placementId, requestId, errMsg);
    AdEventReporter.reportMedFillFail(pageType, platform, "native", placementId, sourceId, requestId, errMsg);
    if (delegate != null) {
      delegate.onADError(errMsg);
    }
  }

  @Override public void onADClick() {
  }

  @Override public void onADShow() {
  }

  @Override public void onADFinish(boolean isFirst) {
  }
}
