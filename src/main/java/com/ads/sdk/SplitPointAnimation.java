/*
 * Combines two separate float animations into one point animation. Setting progress drives both of
 * them, copies their values into a single reused PointF, and notifies listeners. The base is given
 * no keyframes, so getValue and getKeyframeValue both return that stored point.
 */
package com.ads.sdk;

import android.graphics.PointF;

import java.util.Collections;

public class SplitPointAnimation extends Loader<PointF, PointF> {
    public final PointF currentPoint = new PointF();
    public final Loader<Float, Float> xAnimation;
    public final Loader<Float, Float> yAnimation;

    public SplitPointAnimation(Loader<Float, Float> loader, Loader<Float, Float> loader2) {
        super(Collections.emptyList());
        this.xAnimation = loader;
        this.yAnimation = loader2;
        // Applies the start progress right away, so currentPoint holds valid values before the
        // first frame.
        setProgress(getStartProgress());
    }

    @Override
    public void setProgress(float f) {
        this.xAnimation.setProgress(f);
        this.yAnimation.setProgress(f);
        this.currentPoint.set(this.xAnimation.getValue().floatValue(), this.yAnimation.getValue().floatValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public PointF getValue() {
        return getKeyframeValue(null, 0.0f);
    }

    @Override
    public PointF getKeyframeValue(AnimationKeyframe<PointF> keyframe, float f) {
        // The same PointF instance is returned every time, so a caller that keeps it will see
        // later updates.
        return this.currentPoint;
    }
}
