package com.cyrelor.word.junkclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose current group header stays pinned at the top while its children
 * scroll under it. The adapter (HeaderAdapter) says when the header shows and binds it; a tap on
 * the pinned header goes to the adapter.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface HeaderAdapter {
        /**
         * 0: no pinned header, 1: pinned, 2: pinned and being pushed up by the next group.
         */
        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        void setGroupClickStatus(int groupPosition, int status);

        int getGroupClickStatus(int groupPosition);

        void onHeaderClick(View header, int groupPosition);
    }

    public View headerView;
    public boolean headerVisible;
    public HeaderAdapter headerAdapter;
    public int headerGroup = -1;
    private boolean headerTouch;
    private float headerDownX;
    private float headerDownY;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        headerAdapter = (HeaderAdapter) adapter;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int firstVisiblePosition) {
        if (headerView == null || headerAdapter == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            headerVisible = false;
            return;
        }
        long packed = getExpandableListPosition(firstVisiblePosition);
        int group = ExpandableListView.getPackedPositionGroup(packed);
        int child = ExpandableListView.getPackedPositionChild(packed);
        if (group < 0) {
            headerVisible = false;
            return;
        }
        int state = headerAdapter.getHeaderState(group, child);
        headerVisible = state != 0;
        if (!headerVisible) {
            return;
        }
        headerGroup = group;
        headerAdapter.configureHeader(headerView, group, child, 255);
        int y = 0;
        View first = getChildAt(0);
        if (state == 2 && first != null && first.getBottom() < headerView.getHeight()) {
            y = first.getBottom() - headerView.getHeight();
        }
        headerView.layout(0, y, headerView.getMeasuredWidth(), y + headerView.getMeasuredHeight());
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            headerTouch = headerVisible && ev.getY() <= headerView.getBottom();
            headerDownX = ev.getX();
            headerDownY = ev.getY();
        } else if (action == MotionEvent.ACTION_MOVE && headerTouch) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(ev.getX() - headerDownX) > slop || Math.abs(ev.getY() - headerDownY) > slop) {
                headerTouch = false;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            headerTouch = false;
        }
        if (headerTouch && headerVisible && action == MotionEvent.ACTION_UP
                && ev.getY() <= headerView.getBottom() && headerGroup >= 0) {
            headerTouch = false;
            headerAdapter.onHeaderClick(headerView, headerGroup);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaderView(firstVisibleItem);
    }
}
