/*
 * Holds a shape's animated properties: position, size, corner radius, opacity, rotation and
 * optional start and end trims. All are stored in final fields set once by the constructor and
 * read through getters. toAnimation wraps the whole model in an AnimatableTransform, while
 * toContent returns null, so this model yields no Content.
 */
package com.ads.sdk;

import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeModel implements ContentModel {

    public final PointAnimatable position;
    public final KeyedFetcher<PointF, PointF> size;
    public final FloatAnimatable cornerRadius;
    public final FloatKeyframeAnimation opacity;
    public final IntegerKeyframes rotation;
    @Nullable public final FloatKeyframeAnimation startTrim;
    @Nullable public final FloatKeyframeAnimation endTrim;

    public ShapeModel() {
        // Fills all seven properties with fresh default instances, so the trims are non-null here
        // and can only be null through the full constructor. A PointAnimatable is also passed as
        // size, which means it is accepted where a KeyedFetcher<PointF, PointF> is expected.
        this(new PointAnimatable(), new PointAnimatable(),
                new FloatAnimatable(), new FloatKeyframeAnimation(),
                new IntegerKeyframes(), new FloatKeyframeAnimation(), new FloatKeyframeAnimation());
    }

    /**
     * No argument is checked here; only the two trims are marked nullable.
     */
    public ShapeModel(PointAnimatable position, KeyedFetcher<PointF, PointF> size, FloatAnimatable cornerRadius,
                       FloatKeyframeAnimation opacity, IntegerKeyframes rotation, @Nullable FloatKeyframeAnimation startTrim,
                       @Nullable FloatKeyframeAnimation endTrim) {
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.opacity = opacity;
        this.rotation = rotation;
        this.startTrim = startTrim;
        this.endTrim = endTrim;
    }

    public PointAnimatable getPosition() {
        return position;
    }

    public KeyedFetcher<PointF, PointF> getSize() {
        return size;
    }

    public IntegerKeyframes getRotation() {
        return rotation;
    }

    public FloatAnimatable getCornerRadius() {
        return cornerRadius;
    }

    public FloatKeyframeAnimation getOpacity() {
        return opacity;
    }

    @Nullable
    public FloatKeyframeAnimation getStartTrim() {
        return startTrim;
    }

    @Nullable
    public FloatKeyframeAnimation getEndTrim() {
        return endTrim;
    }

    public AnimatableTransform toAnimation() {
        // Passes this model itself, so the transform is built from these same property objects
        // without copying them.
        return new AnimatableTransform(this);
    }

    @Nullable
    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layerModel) {
        return null;
    }
}
