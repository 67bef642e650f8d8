package com.ads.sdk;

/**
 * Receives the drags and swipes that SwipeTouchCallback detects on a list.
 */
public interface DragSwipeListener {
    /**
     * Returns whether the item was moved.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
