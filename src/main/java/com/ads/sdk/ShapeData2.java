package com.ads.sdk;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

/**
 * A star or polygon item ("sr") as parsed. No content draws it yet, so a layer skips it.
 */
public class ShapeData2 implements ContentModel {

    public enum ShapeDataBuilder {
        STAR(1), POLYGON(2);

        public final int value;

        ShapeDataBuilder(int value) {
            this.value = value;
        }

        public static ShapeDataBuilder fromValue(int value) {
            for (ShapeDataBuilder type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public final String name;
    public final ShapeDataBuilder type;
    public final FloatKeyframeAnimation points;
    public final KeyedFetcher<PointF, PointF> position;
    public final FloatKeyframeAnimation rotation;
    public final FloatKeyframeAnimation innerRadius;
    public final FloatKeyframeAnimation outerRadius;
    public final FloatKeyframeAnimation innerRoundedness;
    public final FloatKeyframeAnimation outerRoundedness;

    public ShapeData2(String name, ShapeDataBuilder type, FloatKeyframeAnimation points, KeyedFetcher<PointF, PointF> position,
                      FloatKeyframeAnimation rotation, FloatKeyframeAnimation innerRadius, FloatKeyframeAnimation outerRadius,
                      FloatKeyframeAnimation innerRoundedness, FloatKeyframeAnimation outerRoundedness) {
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundedness = innerRoundedness;
        this.outerRoundedness = outerRoundedness;
    }

    @Override
    public DataItem toContent(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }
}
