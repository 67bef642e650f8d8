package com.cyrelor.word.modules.photomanager.imagezoo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A full-screen picture that can be pinched to zoom (1x to 4x) and, while zoomed, dragged. At 1x it
 * fits the view, centred. A single tap is the view's click. The image's centre, in view pixels, is
 * (getImageX(), getImageY()).
 */
public class GestureImageView extends ImageView {

    public static final float MAX_SCALE = 4f;

    public float centerX;
    public float centerY;
    public float scale = 1f;
    public Matrix imageMatrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Back at 1x the picture returns to the middle.
                if (scale == 1f) {
                    centerX = getWidth() / 2f;
                    centerY = getHeight() / 2f;
                }
                updateMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale == 1f) {
                    return false;
                }
                centerX -= distanceX;
                centerY -= distanceY;
                updateMatrix();
                return true;
            }
        });
    }

    public float getImageX() {
        return centerX;
    }

    public float getImageY() {
        return centerY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the drag moves the picture, so a pager around it must not take the touch.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    /**
     * 1x, centred.
     */
    public void reset() {
        scale = 1f;
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        updateMatrix();
    }

    /**
     * Fits the picture into the view, zooms it by scale and puts its centre at (centerX, centerY).
     */
    public void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        float fit = Math.min(getWidth() / dw, getHeight() / dh);
        imageMatrix.reset();
        imageMatrix.postTranslate(-dw / 2f, -dh / 2f);
        imageMatrix.postScale(fit * scale, fit * scale);
        imageMatrix.postTranslate(centerX, centerY);
        setImageMatrix(imageMatrix);
    }
}
