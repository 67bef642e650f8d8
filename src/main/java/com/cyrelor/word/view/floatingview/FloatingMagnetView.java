package com.cyrelor.word.view.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ads.sdk.MagnetListener;

/**
 * A view that follows the finger once a touch moves past the touch slop; on release it sticks to
 * the nearer side edge and tells its MagnetListener. A touch that does not move is a click.
 * Subclasses move it: moveBy while dragged, stickToEdge on release.
 */
public abstract class FloatingMagnetView extends FrameLayout {

    public MagnetListener magnetListener;
    public final int touchSlop;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public boolean dragging;

    public FloatingMagnetView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMagnetListener(MagnetListener magnetListener) {
        this.magnetListener = magnetListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop)) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    stickToEdge();
                    if (magnetListener != null) {
                        magnetListener.onMagnetMoved(this);
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    protected abstract void moveBy(float dx, float dy);

    protected abstract void stickToEdge();
}
