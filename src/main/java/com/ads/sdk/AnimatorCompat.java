package com.ads.sdk;

import android.view.animation.Interpolator;

/**
 * A value animator behind a small interface, so the platform animator can be swapped; Impl is
 * what an implementation (AnimatorWrapper) provides.
 */
public class AnimatorCompat {

    public abstract static class Impl {
        public interface UpdateListener {
            void onAnimationUpdate();
        }

        public interface StateListener {
            void onAnimationStart();

            void onAnimationEnd();

            void onAnimationCancel();
        }

        public abstract void start();

        public abstract boolean isRunning();

        public abstract void setInterpolator(Interpolator interpolator);

        public abstract void addUpdateListener(UpdateListener listener);

        public abstract void addListener(StateListener listener);

        public abstract void setIntRange(int start, int end);

        public abstract int getValue();

        public abstract void setFloatRange(float start, float end);

        public abstract float getAnimatedFraction();

        public abstract void cancel();

        public abstract void setDuration(int duration);

        public abstract long getDuration();
    }
}
