package com.ads.sdk;

import java.util.List;

/**
 * A gradient's colour stops interpolated inside each keyframe; one PointF2 is reused for every
 * frame.
 */
public class PointAnimation extends BaseAnimation<PointF2> {
    public final PointF2 gradientColor;

    public PointAnimation(List<? extends Keyframe<PointF2>> keyframes) {
        super(keyframes);
        PointF2 startValue = keyframes.get(0).startValue;
        int size = startValue == null ? 0 : startValue.getSize();
        gradientColor = new PointF2(new float[size], new int[size]);
    }

    @Override
    public PointF2 getValue(Keyframe<PointF2> keyframe, float keyframeProgress) {
        gradientColor.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
        return gradientColor;
    }
}
