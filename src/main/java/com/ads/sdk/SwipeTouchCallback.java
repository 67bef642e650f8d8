/*
 * Drives drag and swipe for a RecyclerView through ItemTouchHelper and forwards moves and
 * dismissals to a DragSwipeListener. Grid layouts get four-way drag, and linear layouts get
 * horizontal swipe. In a linear list the first row is locked while a NotificationAdapter shows its
 * top view. Rows fade as they are swiped, and DraggableViewHolder rows are told through
 * onConnected and onDisconnected when an interaction starts and ends.
 */
package com.ads.sdk;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeTouchCallback extends ItemTouchHelper.Callback {
    public final DragSwipeListener listener;

    public SwipeTouchCallback(DragSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves between rows of different view types are refused, so the listener only reorders
        // rows of the same type.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The swiped row's adapter position goes to the listener to remove it.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs on every movement-flag query.
        CleanLogger.logDebug("loslink", "beanList:");
        // 网格布局，四个方向都可以拖动
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Drag in all four directions, with swipe turned off.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            // 线性布局，只能左右滑动
            if (listener instanceof NotificationAdapter && ((NotificationAdapter) listener).isShowTopView() && (recyclerView.getChildAdapterPosition(viewHolder.itemView)) == 0) {
                return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
            }
            return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    /**
     * 交互结束时恢复透明度
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the alpha lowered during a swipe, since the row view may be reused.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof DraggableViewHolder) {
            ((DraggableViewHolder) viewHolder).onDisconnected();
        }
    }

    /**
     * swipe 移动的时候需要设置alpha，drag的时候不需要
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance: on a 1000 px wide row, dX of -250 gives
            // 0.75, and a full-width swipe gives 0.
            viewHolder.itemView.setAlpha(1 - Math.abs(dX) / viewHolder.itemView.getWidth());
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe, marks the selected row connected before the base
        // class handles the selection.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DraggableViewHolder) {
                ((DraggableViewHolder) viewHolder).onConnected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }
}
