package com.ads.sdk;

import android.graphics.Paint;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

/**
 * A stroke of a shape layer: colour, opacity, width, line ends and joins, and an optional dash
 * pattern; ColorLayer draws it.
 */
public class LayerModel implements ContentModel {

    public enum CapType {
        BUTT, ROUND, UNKNOWN;

        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
                default:
                    return Paint.Cap.SQUARE;
            }
        }
    }

    public enum JoinType {
        MITER, ROUND, BEVEL;

        public Paint.Join toPaintJoin() {
            switch (this) {
                case BEVEL:
                    return Paint.Join.BEVEL;
                case ROUND:
                    return Paint.Join.ROUND;
                default:
                    return Paint.Join.MITER;
            }
        }
    }

    /**
     * Line ends of a gradient stroke, read as CapType's.
     */
    public enum LineCap {
        BUTT, ROUND, UNKNOWN;

        public Paint.Cap toPaintCap() {
            return CapType.values()[ordinal()].toPaintCap();
        }
    }

    public enum LineJoin {
        MITER, ROUND, BEVEL;

        public Paint.Join toPaintJoin() {
            return JoinType.values()[ordinal()].toPaintJoin();
        }
    }

    public final String name;
    @Nullable
    public final FloatKeyframeAnimation dashOffset;
    public final List<FloatKeyframeAnimation> lineDashPattern;
    public final IntegerKeyframeAnimation2 color;
    public final IntegerKeyframes opacity;
    public final FloatKeyframeAnimation width;
    public final CapType capType;
    public final JoinType joinType;
    public final float miterLimit;

    public LayerModel(String name, @Nullable FloatKeyframeAnimation dashOffset, List<FloatKeyframeAnimation> lineDashPattern,
                      IntegerKeyframeAnimation2 color, IntegerKeyframes opacity, FloatKeyframeAnimation width,
                      CapType capType, JoinType joinType, float miterLimit) {
        this.name = name;
        this.dashOffset = dashOffset;
        this.lineDashPattern = lineDashPattern;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.capType = capType == null ? CapType.BUTT : capType;
        this.joinType = joinType == null ? JoinType.MITER : joinType;
        this.miterLimit = miterLimit;
    }

    public String getName() {
        return name;
    }

    public IntegerKeyframeAnimation2 getColor() {
        return color;
    }

    public IntegerKeyframes getOpacity() {
        return opacity;
    }

    public FloatKeyframeAnimation getWidth() {
        return width;
    }

    public List<FloatKeyframeAnimation> getLineDashPattern() {
        return lineDashPattern;
    }

    @Nullable
    public FloatKeyframeAnimation getDashOffset() {
        return dashOffset;
    }

    public CapType getCapType() {
        return capType;
    }

    public JoinType getJoinType() {
        return joinType;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    @Override
    public DataItem toContent(LottieDrawable drawable, BaseLayer layer) {
        return new ColorLayer(drawable, layer, this);
    }
}
