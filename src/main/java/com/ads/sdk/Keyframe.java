/*
 * Describes one animation segment from a start value to an end value between two frames, and maps
 * those frames onto a 0..1 progress range of its composition. Progress bounds are computed lazily
 * and cached; a keyframe built from a single value has no composition and spans the whole range.
 */
package com.ads.sdk;

import android.graphics.PointF;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.view.animation.Interpolator;

public class Keyframe<T> {
    @Nullable public final Composition composition;

    public final float startFrame;
    @Nullable public final T startValue;
    @Nullable public final T endValue;
    @Nullable public final Interpolator interpolator;
    /**
     * Must be set before the first getEndProgress call, because the computed end is cached and not
     * recomputed.
     */
    @Nullable public Float endFrame;

    /**
     * Float.MIN_VALUE, the smallest positive float, marks a bound as not yet computed.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF cpIn = null;
    public PointF cpOut = null;

    public Keyframe(Composition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe(T value) {
        composition = null;

        startValue = value;
        endValue = value;
        interpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public boolean isHold() {
        return interpolator == null;
    }

    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // The range is half-open: with start 0.25 and end 0.5, progress 0.5 belongs to the next
        // keyframe.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // E.g. composition start 0, 100 frames long, startFrame 25 and endFrame 50 give
                // start 0.25 and end 0.25 + 25/100 = 0.5.
                float durationFrames = endFrame - startFrame;
                float durationProgress = durationFrames / composition.getDurationFrames();
                endProgress = getStartProgress() + durationProgress;
            }
        }
        return endProgress;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
