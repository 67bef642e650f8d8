/*
 * Interpolates PointF keyframes along a straight line, and a non-null result from valueCallback
 * takes precedence over the computed point.
 */
package com.ads.sdk;

import android.graphics.PointF;

import java.util.List;

public class PointValueAnimation extends BaseAnimation<PointF> {
    /**
     * One PointF is reused for every result, so callers must copy it to keep a value past the next
     * call.
     */
    public final PointF result = new PointF();

    public PointValueAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;

        if (valueCallback != null) {
            PointF value = valueCallback.getValueInternal(
                    keyframe.startFrame,
                    keyframe.endFrame.floatValue(),
                    startPoint, endPoint, keyframeProgress, getLinearKeyframeProgress(), getProgress());

            if (value != null) {
                return value;
            }
        }

        // Each axis moves linearly: start (0,0), end (10,20) and progress 0.25 give (2.5, 5).
        result.set(startPoint.x + keyframeProgress * (endPoint.x - startPoint.x),
                startPoint.y + keyframeProgress * (endPoint.y - startPoint.y));
        return result;
    }
}
