package com.cyrelor.word.junkclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The check mark of a row while its size is still being worked out: a turning arc until
 * setFinishLoading(true), then only its background (the selection state the adapter sets).
 */
public class CacheLoadingView extends View {
    public boolean finishLoading;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF bounds = new RectF();
    public float angle;

    public CacheLoadingView(Context context) {
        this(context, null);
    }

    public CacheLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#38CB8F"));
    }

    public void setFinishLoading(boolean finishLoading) {
        this.finishLoading = finishLoading;
        invalidate();
    }

    public boolean getFinishLoading() {
        return finishLoading;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (finishLoading) {
            return;
        }
        bounds.set(4, 4, getWidth() - 4, getHeight() - 4);
        canvas.drawArc(bounds, angle, 270, false, paint);
        angle = (angle + 12) % 360;
        postInvalidateDelayed(40);
    }
}
