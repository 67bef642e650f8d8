package com.ads.sdk;

import android.graphics.PointF;

/**
 * One circle of BubbleView: it rises from its start point towards the top point and then falls
 * to the bottom point, fading out on the way down.
 */
public class Bubble {
    public final PointF bottom;
    public final PointF from;
    public final PointF top;
    public final float radius;
    public final int viewWidth;
    public PointF position;
    public int alpha = 255;

    public Bubble(PointF bottom, PointF from, PointF top, float radius, int viewWidth) {
        this.bottom = bottom;
        this.from = from;
        this.top = top;
        this.radius = radius;
        this.viewWidth = viewWidth;
        this.position = new PointF(from.x, from.y);
    }

    /**
     * progress runs 0 to 1 in each phase; back is the falling phase.
     */
    public void update(float progress, boolean back) {
        PointF start = back ? top : from;
        PointF end = back ? bottom : top;
        position = new PointF(start.x + (end.x - start.x) * progress, start.y + (end.y - start.y) * progress);
        alpha = back ? (int) (255 * (1 - progress)) : 255;
    }
}
