package com.ads.sdk;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A value animated over keyframes: setProgress moves it (0..1 of the composition), getValue gives
 * the value at that progress from the current keyframe. A subclass computes the value inside a
 * keyframe by overriding getValue(Keyframe, float) or, under its other name, interpolate.
 */
public abstract class ValueAnimation2<K, A> {

    public interface AnimationListener {
        void onValueChanged();
    }

    public final List<AnimationListener> listeners = new ArrayList<>(1);
    public final List<? extends Keyframe<K>> keyframes;
    public float progress = 0f;
    @Nullable
    public ValueCallback<A> valueCallback;
    @Nullable
    public Keyframe<K> cachedKeyframe;

    public ValueAnimation2(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void addListener(AnimationListener listener) {
        addUpdateListener(listener);
    }

    /**
     * Progress outside the keyframes' range is clamped to it; an unchanged progress notifies no
     * one.
     */
    public void setProgress(float progress) {
        if (!keyframes.isEmpty()) {
            if (progress < getStartProgress()) {
                progress = getStartProgress();
            } else if (progress > getEndProgress()) {
                progress = getEndProgress();
            }
        }
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public float getProgress() {
        return progress;
    }

    public Keyframe<K> getCurrentKeyframe() {
        if (cachedKeyframe != null && cachedKeyframe.containsProgress(progress)) {
            return cachedKeyframe;
        }
        // The last keyframe also covers its own end, so a progress of 1 finds it.
        Keyframe<K> keyframe = keyframes.get(keyframes.size() - 1);
        if (progress < keyframe.getStartProgress()) {
            for (int i = keyframes.size() - 1; i >= 0; i--) {
                keyframe = keyframes.get(i);
                if (keyframe.containsProgress(progress)) {
                    break;
                }
            }
        }
        cachedKeyframe = keyframe;
        return keyframe;
    }

    /**
     * How far (0..1) the progress is into the current keyframe, before its interpolator; a hold
     * keyframe stays at 0.
     */
    public float getLinearCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isHold()) {
            return 0f;
        }
        float span = keyframe.getEndProgress() - keyframe.getStartProgress();
        if (span <= 0f) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (progress - keyframe.getStartProgress()) / span));
    }

    public float getLinearKeyframeProgress() {
        return getLinearCurrentKeyframeProgress();
    }

    public float getInterpolatedProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isHold()) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public float getStartProgress() {
        return keyframes.isEmpty() ? 0f : keyframes.get(0).getStartProgress();
    }

    public float getEndProgress() {
        return keyframes.isEmpty() ? 1f : keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    public float getMaxProgress() {
        return getEndProgress();
    }

    public A getValue() {
        if (keyframes.isEmpty()) {
            return getValue(null, progress);
        }
        return getValue(getCurrentKeyframe(), getInterpolatedProgress());
    }

    /**
     * The value for a start that has no keyframe to read: the one StaticValueAnimation computes.
     */
    public A getStaticValue() {
        return getValue();
    }

    public void setValueCallback(@Nullable ValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
        notifyListeners();
    }

    public A getValue(Keyframe<K> keyframe, float keyframeProgress) {
        return interpolate(keyframe, keyframeProgress);
    }

    public A interpolate(Keyframe<K> keyframe, float keyframeProgress) {
        throw new IllegalStateException(getClass().getName() + " gives no value inside a keyframe");
    }

    public A getKeyframeValue(AnimationKeyframe<K> keyframe, float keyframeProgress) {
        return getValue(keyframe, keyframeProgress);
    }
}
