// Stand-in for the ByteDance content (DP) SDK's pull-to-refresh layout (not served by any
// registry): around one scrolling child, pulling down from its top refreshes (the refresh view
// shows while refreshing) and pulling up at its end loads more (the load view shows while
// loading); each can be switched off.
package com.bytedance.sdk.dp.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DPRefreshLayout extends FrameLayout {

    // told to load more
    public interface ILil {
        void a();
    }

    // told to refresh
    public interface I1I {
        void onRefresh();
    }

    private ILil loadListener;
    private I1I refreshListener;
    private View refreshView;
    private View loadView;
    private boolean refreshEnable = true;
    private boolean loadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int threshold;

    public DPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnLoadListener(ILil listener) {
        this.loadListener = listener;
    }

    public void setOnRefreshListener(I1I listener) {
        this.refreshListener = listener;
    }

    public void setIsCanSecondFloor(boolean can) {
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    public void setLoadEnable(boolean enable) {
        this.loadEnable = enable;
    }

    public void setRefreshView(View view) {
        refreshView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setLoadView(View view) {
        loadView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshView != null) {
            refreshView.setVisibility(refreshing ? VISIBLE : GONE);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadView != null) {
            loadView.setVisibility(loading ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != loadView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > threshold && refreshEnable && !refreshing && !content.canScrollVertically(-1))
                        || (dy < -threshold && loadEnable && !loading && !content.canScrollVertically(1));
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > threshold && refreshEnable && !refreshing) {
                setRefreshing(true);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            } else if (dy < -threshold && loadEnable && !loading) {
                setLoading(true);
                if (loadListener != null) {
                    loadListener.a();
                }
            }
        }
        return true;
    }
}
