/*
 * A keyframe animation of PointF values; its value animation is a PointValueAnimation built from
 * the same keyframes.
 */
package com.ads.sdk;

import android.graphics.PointF;

import java.util.List;

public class PointFAnimator extends KeyframeAnimation<PointF, PointF> {

    public PointFAnimator(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public ValueAnimation2<PointF, PointF> createValueAnimation() {
        return new PointValueAnimation(keyframes);
    }
}
