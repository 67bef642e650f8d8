// Stand-in for the ByteDance content (DP) SDK's news refresh header (not served by any registry):
// a spinner with "正在刷新" shown while the list refreshes.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DPNewsRefreshView extends LinearLayout {

    public DPNewsRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
