/*
 * Runs a decaying fling: callers set both velocities and a listener, then each gesture call
 * reports one scroll step and returns whether more steps should follow.
 */
package com.ads.sdk;

import com.cyrelor.word.modules.photomanager.imagezoo.GestureImageView;

public class FlingAnimator implements GestureImageListener {
    public float velocityX;
    public float velocityY;

    /**
     * Applied once per step, whatever the elapsed time.
     */
    public float friction = 0.95f;
    public TouchListener callback;
    public float minVelocity = 10;

    // Moves by the current velocity for the elapsed time, then slows down; returns whether the fling keeps going.
    @Override
    public boolean onImageGesture(GestureImageView view, long duration) {
        // Duration is in milliseconds, so a velocityX of 200 over 16 ms gives a motionX of 3.2.
        float time = duration / 1000f;
        float motionX = velocityX * time;
        float motionY = velocityY * time;
        velocityX *= friction;
        velocityY *= friction;
        // The fling keeps running only while both axes stay above minVelocity.
        boolean running = Math.abs(velocityX) > minVelocity && Math.abs(velocityY) > minVelocity;
        if (callback != null) {
            callback.onScroll(motionX, motionY);
            // onClick marks the final step and comes after that step's scroll.
            if (!running) {
                callback.onClick();
            }
        }
        return running;
    }

    public void setVelocityY(float frameVelocity) {
        velocityY = frameVelocity;
    }

    public void setVelocityX(float frameVelocity) {
        velocityX = frameVelocity;
    }

    public void setCallback(TouchListener callback) {
        this.callback = callback;
    }
}
