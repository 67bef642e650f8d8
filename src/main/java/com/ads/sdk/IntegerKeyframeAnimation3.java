/*
 * Interpolates integer keyframe values as packed colors. A non-null result from the value callback
 * overrides the default; otherwise ColorMath.blendColors mixes the start and end values by the
 * keyframe progress.
 */
package com.ads.sdk;

import java.util.List;

public class IntegerKeyframeAnimation3 extends BaseAnimation<Integer> {


    public IntegerKeyframeAnimation3(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer interpolate(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both ends are unboxed next, so a missing one fails here with a clear message rather than
        // a NullPointerException.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int startValue = keyframe.startValue;
        int endValue = keyframe.endValue;

        if (valueCallback != null) {
            Integer value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, startValue, endValue,
                    keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        return ColorMath.blendColors(keyframeProgress, startValue, endValue);
    }
}
