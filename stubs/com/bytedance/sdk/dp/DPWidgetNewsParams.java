// Stand-in for the ByteDance content (DP) SDK's DPWidgetNewsParams (not served by any registry):
// the news pages' settings (the list's and the details' ad codes, listener).
package com.bytedance.sdk.dp;

public final class DPWidgetNewsParams {
    public String mNewsListAdCodeId;
    public String mNewsFirstAdCodeId;
    public String mNewsSecondAdCodeId;
    public String mVideoFirstAdCodeId;
    public String mVideoSecondAdCodeId;
    public IDPNewsListener mListener;
}
