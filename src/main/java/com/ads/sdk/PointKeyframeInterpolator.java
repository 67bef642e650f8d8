/*
 * Produces FloatSize values between keyframes, letting an installed valueCallback supply the
 * result before any default is computed.
 */
package com.ads.sdk;

import java.util.List;

public class PointKeyframeInterpolator extends BaseAnimation<FloatSize> {

    public PointKeyframeInterpolator(List<Keyframe<FloatSize>> keyframes) {
        super(keyframes);
    }

    @Override
    public FloatSize interpolate(Keyframe<FloatSize> keyframe, float keyframeProgress) {
        // Both ends are required; a keyframe missing either one throws instead of interpolating.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        FloatSize startPoint = keyframe.startValue;
        FloatSize endPoint = keyframe.endValue;
        // If the callback returns null, the method falls back to interpolating the two ends.
        if (valueCallback != null) {
            FloatSize value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame.floatValue(), startPoint, endPoint, keyframeProgress,
                    getLinearKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // Width and height are each passed to IntegerEvaluator.lerp with the same keyframe
        // progress.
        return new FloatSize(IntegerEvaluator.lerp(startPoint.getWidth(), endPoint.getWidth(), keyframeProgress), IntegerEvaluator.lerp(startPoint.getHeight(), endPoint.getHeight(), keyframeProgress));
    }
}
