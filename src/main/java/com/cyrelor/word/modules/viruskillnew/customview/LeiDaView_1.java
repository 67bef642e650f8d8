package com.cyrelor.word.modules.viruskillnew.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The radar of the virus scan and clean pages: three rings and a beam that turns once every 1.5 s
 * from startScan until stopScan.
 */
public class LeiDaView_1 extends View {

    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF beamBounds = new RectF();
    public float angle;
    public ValueAnimator animator;

    public LeiDaView_1(Context context) {
        this(context, null);
    }

    public LeiDaView_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.argb(160, 255, 255, 255));
        beamPaint.setStyle(Paint.Style.FILL);
        beamPaint.setColor(Color.argb(90, 255, 255, 255));
    }

    public void startScan() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 360f);
            animator.setDuration(1500);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                angle = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        animator.start();
    }

    public void stopScan() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * The beam must not keep turning once the page is gone; the clean page never stops it.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopScan();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) return;
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        beamBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // a 60 degree sector whose leading edge is at the current angle
        canvas.drawArc(beamBounds, angle - 60f, 60f, true, beamPaint);
    }
}
