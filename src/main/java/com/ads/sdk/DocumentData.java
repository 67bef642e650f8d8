package com.ads.sdk;

/**
 * The animated text properties of a text layer: fill and stroke colour, stroke width and
 * tracking. Any of them may be absent (null).
 */
public class DocumentData {
    public final IntegerKeyframeAnimation2 color;
    public final IntegerKeyframeAnimation2 stroke;
    public final FloatKeyframeAnimation strokeWidth;
    public final FloatKeyframeAnimation tracking;

    public DocumentData(IntegerKeyframeAnimation2 color, IntegerKeyframeAnimation2 stroke,
                        FloatKeyframeAnimation strokeWidth, FloatKeyframeAnimation tracking) {
        this.color = color;
        this.stroke = stroke;
        this.strokeWidth = strokeWidth;
        this.tracking = tracking;
    }
}
