/*
 * Keyframe animation over PointF2 values; createAnimation hands the stored keyframes to a new
 * PointAnimation.
 */
package com.ads.sdk;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF2, PointF2> {
    public PointKeyframeAnimation(List<Keyframe<PointF2>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation2<PointF2, PointF2> createAnimation() {
        return new PointAnimation(keyframes);
    }
}
