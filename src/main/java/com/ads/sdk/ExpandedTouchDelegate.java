/*
 * Forwards touches to a delegate view only for gestures whose down event lands in the given
 * bounds. insideBounds carries that decision across the later move, up and cancel events. While
 * the finger stays within the bounds grown by the touch slop, forwarded events are moved to the
 * delegate's centre. Otherwise they are placed outside it.
 */
package com.ads.sdk;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class ExpandedTouchDelegate extends TouchDelegate {

    public Rect bounds;
    public Rect expandedBounds;
    public int touchSlop;
    public boolean insideBounds;
    public View delegateView;

    public ExpandedTouchDelegate(Rect bounds, View delegateView) {

        super(bounds, delegateView);
        this.bounds = bounds;
        touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        expandedBounds = new Rect(bounds);
        // Negative insets grow the rectangle; bounds (10,10,50,50) with slop 8 become (2,2,58,58).
        expandedBounds.inset(-touchSlop, -touchSlop);
        this.delegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean hit = true;
        boolean sendToDelegate = false;
        boolean inBounds = true;

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A down outside the bounds clears insideBounds, and nothing of that gesture is
                // forwarded; the method returns false.
                if (bounds.contains(x, y)) {
                    insideBounds = true;
                    sendToDelegate = true;
                } else {
                    insideBounds = false;
                    hit = false;
                    inBounds = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                // Move and up are tested against the larger rectangle, so a small drift past the
                // edge still counts as inside.
                sendToDelegate = insideBounds;
                if (sendToDelegate) {
                    inBounds = expandedBounds.contains(x, y);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel is passed on only for a gesture that began inside, keeps inBounds true so
                // it goes to the centre, and resets the state.
                sendToDelegate = insideBounds;
                insideBounds = false;
            }
        }

        boolean handled = false;

        if (hit) {
            if (sendToDelegate) {
                View delegateView = this.delegateView;
                if (inBounds) {
                    // Centring the event makes the delegate treat it as a hit whatever its own
                    // size or position.
                    event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
                } else {
                    // With a positive slop these negative coordinates lie outside the delegate,
                    // which then sees the finger as having left it.
                    event.setLocation(-(touchSlop * 2), -(touchSlop * 2));
                }
                // An invisible delegate gets nothing and the event is reported unhandled; actions
                // not matched above are not forwarded either.
                if (delegateView.getVisibility() == View.VISIBLE) {
                    handled = delegateView.dispatchTouchEvent(event);
                }
            }
        }
        return handled;
    }
}
