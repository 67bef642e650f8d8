// Stand-in for the ByteDance content (DP) SDK's news pager (not served by any registry): the
// horizontal pager of the news channels.
package com.bytedance.sdk.dp.core.bunews.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NewsViewPager extends ViewPager {

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
