/*
 * Static helpers for ImageView animations. One makes an endless rotation kept in one shared field.
 * Another sweeps a drawable's level and then hands off to that rotation. A third runs a short
 * paired scale.
 */
package com.ads.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AnimationHelper {
    /**
     * Holds only the most recent rotation, so cancelRotation stops just the last one started.
     */
    public static ObjectAnimator rotateAnimator;

    public static void rotateForever(ImageView imageView) {
        rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 360.0f);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is ValueAnimator.INFINITE, so one full turn per 5000 ms repeats
        // until cancelRotation.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.start();
    }

    public static void startRotation(ImageView imageView) {
        AnimationHelper.rotateForever(imageView);
    }

    public static void animateLevel(final ImageView fromImageView, final ImageView toImageView) {
        // 10000 is the highest drawable level, so the sweep takes the drawable on fromImageView
        // from level 0 to full.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 10000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final int level = (Integer) animation.getAnimatedValue();
                fromImageView.getDrawable().setLevel(level);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The endless rotation on toImageView starts only when the level sweep ends, and
                // also after a cancel, since onAnimationEnd fires then too.
                super.onAnimationEnd(animation);
                AnimationHelper.startRotation(toImageView);
            }
        });
        valueAnimator.setDuration(600);
        // 开始动画 这个动画时间假定为600ms
        valueAnimator.start();
    }

    public static void cancelRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    public static AnimatorSet pulseScale(ImageView view, float from, float to) {
        //ObjectAnimator.ofFloat()返回一个ObjectAnimator对象，
        // 参数为对象，动画效果（将要执行动画的属性名称）,传入的具体的属性值
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        AnimatorSet set = new AnimatorSet();
        //动画执行的时间
        set.setDuration(150);
        //两个动画同时执行
        set.play(scaleX).with(scaleY);
        set.start();
        // The started set is returned so callers can cancel it or add listeners.
        return set;
    }
}
