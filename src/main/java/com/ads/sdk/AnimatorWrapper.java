/*
 * Adapts an Android ValueAnimator to the AnimatorCompat.Impl interface. Each call forwards to the
 * single ValueAnimator created in the constructor. The listener methods wrap Android's callbacks
 * so callers receive parameterless update, start, end and cancel events.
 */
package com.ads.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class AnimatorWrapper extends AnimatorCompat.Impl {
    public final ValueAnimator animator;

    public AnimatorWrapper() {
        animator = new ValueAnimator();
    }

    @Override
    public int getValue() {
        // Unboxes the Object value as an Integer, so it fits ranges set with setIntRange; after
        // setFloatRange the value is a Float and the cast fails.
        return (int) animator.getAnimatedValue();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    @Override
    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public long getDuration() {
        return animator.getDuration();
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void addUpdateListener(final UpdateListener listener) {
        // Each call adds another wrapper; the listener gets no arguments, so it reads state back
        // through getValue or getAnimatedFraction.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.onAnimationUpdate();
            }
        });
    }

    @Override
    public void addListener(final StateListener listener) {
        // Only cancel, end and start are forwarded; repeat events from the adapter are dropped.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }
        });
    }

    @Override
    public void setIntRange(int start, int end) {
        animator.setIntValues(start, end);
    }

    @Override
    public void setFloatRange(float start, float end) {
        animator.setFloatValues(start, end);
    }

    @Override
    public void setDuration(int duration) {
        // The int duration in milliseconds is widened to the animator's long.
        animator.setDuration(duration);
    }

    @Override
    public void cancel() {
        animator.cancel();
    }
}
