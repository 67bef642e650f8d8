/*
 * Produces the Integer value of a keyframe animation at a given progress: a set value callback may
 * supply it, otherwise it is interpolated between the keyframe's start and end values.
 */
package com.ads.sdk;

import java.util.List;

public class IntegerKeyframeAnimation extends BaseAnimation<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        // A null from the callback falls through to IntegerEvaluator.lerp, so a callback can
        // override only some frames.
        if (valueCallback != null) {
            Integer value = valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                    keyframe.endValue, keyframeProgress, getInterpolatedProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }

        return IntegerEvaluator.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    }
}
