package com.ads.sdk;

import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

/**
 * A position that moves along the curve its keyframe gives (out tangent "to", in tangent "ti");
 * without tangents it moves in a straight line.
 */
public class StaticPointValue extends BaseAnimation<PointF> {
    public final PointF point = new PointF();
    public final float[] pos = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    /** The keyframe whose curve pathMeasure holds; its points are fixed once parsed. */
    public Keyframe<PointF> measuredKeyframe;

    public StaticPointValue(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue;
        if (start == null || end == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            PointF value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, start, end,
                    getLinearCurrentKeyframeProgress(), keyframeProgress, getProgress());
            if (value != null) {
                return value;
            }
        }
        if (measuredKeyframe != keyframe) {
            pathMeasure.setPath(DrawUtils.createCubicPath(start, end, keyframe.cpOut, keyframe.cpIn), false);
            measuredKeyframe = keyframe;
        }
        pathMeasure.getPosTan(keyframeProgress * pathMeasure.getLength(), pos, null);
        point.set(pos[0], pos[1]);
        return point;
    }
}
