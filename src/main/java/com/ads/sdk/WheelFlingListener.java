/*
 * Forwards fling gestures detected by a GestureDetector to the wheel view, passing on only the
 * vertical velocity.
 */
package com.ads.sdk;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

/**
 * 手势处理
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.IL1Iii(velocityY);
        // Returning true marks the fling as consumed.
        return true;
    }
}
