package com.ads.sdk;

import java.util.List;

/**
 * A float linearly interpolated inside each keyframe (after the keyframe's easing).
 */
public class FloatValueAnimation extends Loader<Float, Float> {

    public FloatValueAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            Float value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                    keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        return IntegerEvaluator.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    }
}
