// Stand-in for the ByteDance content (DP) SDK's detail scroller (not served by any registry): the
// detail page's vertical scroll (title, article, ads, comments), telling its listener each scroll;
// IL1Iii() lays it out again once a page inside changed height.
package com.bytedance.sdk.dp.core.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class DPScrollerLayout extends ScrollView {

    // told of each scroll: the scrolled view, x, y and the old x
    public interface I1I {
        void IL1Iii(View child, int x, int y, int oldX);
    }

    private I1I listener;

    public DPScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVerticalScrollChangeListener(I1I listener) {
        this.listener = listener;
    }

    public void IL1Iii() {
        requestLayout();
        if (listener != null) {
            listener.IL1Iii(this, getScrollX(), getScrollY(), getScrollX());
        }
    }

    public int getOwnScrollY() {
        return getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.IL1Iii(this, l, t, oldl);
        }
    }
}
