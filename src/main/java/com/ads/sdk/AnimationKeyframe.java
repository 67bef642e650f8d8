package com.ads.sdk;

import android.support.annotation.Nullable;
import android.view.animation.Interpolator;

/**
 * A keyframe as KeyframeParser4 reads it from JSON.
 */
public class AnimationKeyframe<T> extends Keyframe<T> {

    public AnimationKeyframe(Composition composition, @Nullable T startValue, @Nullable T endValue,
                             @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        super(composition, startValue, endValue, interpolator, startFrame, endFrame);
    }

    /**
     * A static value that holds over the whole animation.
     */
    public AnimationKeyframe(T value) {
        super(value);
    }
}
