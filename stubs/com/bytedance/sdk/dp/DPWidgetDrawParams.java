// Stand-in for the ByteDance content (DP) SDK's DPWidgetDrawParams (not served by any registry):
// the draw-video page's settings (ad code, close button, seek bar style, listener).
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDrawParams {
    public String mAdCodeId;
    public boolean mIsHideClose;
    public View.OnClickListener mCloseListener;
    public IDPDrawListener mListener;
    public int mProgressBarStyle = 1;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adCodeId(String adCodeId) {
        mAdCodeId = adCodeId;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener closeListener) {
        mIsHideClose = hide;
        mCloseListener = closeListener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        mListener = listener;
        return this;
    }
}
