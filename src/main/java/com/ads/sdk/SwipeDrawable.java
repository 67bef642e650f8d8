package com.ads.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * A swipe hint: a dot that slides across the drawable's bounds over duration ms. Each frame is
 * asked for through WeakCallbackHandler (-1 redraws); when the slide ends the callbacks hear
 * onSwiped with the position it was started for.
 */
public class SwipeDrawable extends android.graphics.drawable.Drawable {
    public static final int FRAME_MS = 16;

    public final List<SwipeCallback> callbacks = new ArrayList<>();
    public final WeakCallbackHandler handler = new WeakCallbackHandler(this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long duration = 600;
    public long startTime = -1;

    public SwipeDrawable(int color) {
        paint.setColor(color);
    }

    public void addCallback(SwipeCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Starts the slide; position is what the callbacks are told at its end.
     */
    public void start(int position) {
        startTime = SystemClock.uptimeMillis();
        handler.removeCallbacksAndMessages(null);
        for (long t = 0; t < duration; t += FRAME_MS) {
            handler.sendEmptyMessageDelayed(-1, t);
        }
        handler.sendEmptyMessageDelayed(position, duration);
    }

    public float getProgress() {
        if (startTime < 0) {
            return 0f;
        }
        return Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = bounds.height() / 2f;
        float x = bounds.left + radius + (bounds.width() - 2 * radius) * getProgress();
        canvas.drawCircle(x, bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
