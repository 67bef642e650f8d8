package com.ads.sdk;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/**
 * A rectangle item ("rc"): centre position, size and corner radius, as ShapeParser reads it.
 */
public class RectangleShape implements ContentModel {
    public final String name;
    public final KeyedFetcher<PointF, PointF> position;
    public final PointFAnimator size;
    public final FloatKeyframeAnimation cornerRadius;

    public RectangleShape(String name, KeyedFetcher<PointF, PointF> position, PointFAnimator size,
                          FloatKeyframeAnimation cornerRadius) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public DataItem toContent(LottieDrawable drawable, BaseLayer layer) {
        return new RectangleContent(drawable, layer, this);
    }
}
