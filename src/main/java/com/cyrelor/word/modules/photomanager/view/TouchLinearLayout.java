package com.cyrelor.word.modules.photomanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A section row that is tapped as a whole: while it is clickable it takes every touch from its
 * children (a thumbnail grid, say), and its own click runs; while it is not, touches reach the
 * children as usual.
 */
public class TouchLinearLayout extends LinearLayout {

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isClickable() || super.onInterceptTouchEvent(ev);
    }
}
