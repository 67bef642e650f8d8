package com.ads.sdk;

import android.support.annotation.Nullable;

/**
 * Replaces an animated value: a fixed value, or whatever a subclass's getValue(FrameInfo) gives
 * for a frame. A null result keeps the animation's own value.
 */
public class ValueCallback<T> {
    public final FrameInfo<T> frameInfo = new FrameInfo<>();
    @Nullable
    public T value;

    public ValueCallback() {
    }

    public ValueCallback(@Nullable T staticValue) {
        value = staticValue;
    }

    @Nullable
    public T getValue(FrameInfo<T> frameInfo) {
        return value;
    }

    public void setValue(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public final T getValueInternal(float startFrame, float endFrame, T startValue, T endValue,
                                    float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValue(frameInfo.set(startFrame, endFrame, startValue, endValue,
                linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress));
    }

    /**
     * Same as getValueInternal.
     */
    @Nullable
    public final T getValue(float startFrame, float endFrame, T startValue, T endValue,
                            float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        return getValueInternal(startFrame, endFrame, startValue, endValue,
                linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
    }
}
