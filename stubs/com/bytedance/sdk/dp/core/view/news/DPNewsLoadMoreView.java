// Stand-in for the ByteDance content (DP) SDK's news load-more footer (not served by any
// registry): a spinner with "加载中" shown while more items load.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DPNewsLoadMoreView extends LinearLayout {

    public DPNewsLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
