// Stand-in for the ByteDance content (DP) SDK's DPWidgetGridParams (not served by any registry):
// the video grid page's settings (grid and draw ad codes, listener).
package com.bytedance.sdk.dp;

public final class DPWidgetGridParams {
    public String mGridAdCodeId;
    public String mDrawAdCodeId;
    public IDPGridListener mListener;
}
