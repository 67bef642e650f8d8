// Stand-in for the ByteDance content (DP) SDK's dislike page flipper (not served by any registry):
// shows one of its listener's pages at a time (the first once attached) and tells it when another
// page is selected.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.sdk.FlipController;

public class DPPageFlipper extends FrameLayout implements FlipController {

    private Listener listener;
    private int current = -1;

    public DPPageFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachListener(int pageCount, Listener listener, boolean selectFirst) {
        this.listener = listener;
        View first = listener.getPageView(0);
        if (first != null) {
            addView(first);
            current = 0;
        }
    }

    public void showPage(int page) {
        if (listener == null || page == current) {
            return;
        }
        View view = listener.getPageView(page);
        if (view == null) {
            return;
        }
        if (current >= 0) {
            listener.onPageRecycled(current);
        }
        removeAllViews();
        if (view.getParent() != null) {
            ((FrameLayout) view.getParent()).removeView(view);
        }
        addView(view);
        current = page;
        listener.onPageSelected(page);
    }

    @Override
    public int getPageHeight(int page) {
        View view = listener == null ? null : listener.getPageView(page);
        if (view == null) {
            return 0;
        }
        if (view.getMeasuredHeight() == 0) {
            view.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.AT_MOST),
                    MeasureSpec.UNSPECIFIED);
        }
        return view.getMeasuredHeight();
    }
}
