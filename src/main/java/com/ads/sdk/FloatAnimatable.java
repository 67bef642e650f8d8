package com.ads.sdk;

import java.util.List;

/**
 * An animated scale (x and y factors); the default is 1 x 1.
 */
public class FloatAnimatable extends KeyframeAnimation<FloatSize, FloatSize> {
    public FloatAnimatable() {
        super(new FloatSize(1f, 1f));
    }

    public FloatAnimatable(List<Keyframe<FloatSize>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation2<FloatSize, FloatSize> createAnimation() {
        return new PointKeyframeInterpolator(keyframes);
    }
}
