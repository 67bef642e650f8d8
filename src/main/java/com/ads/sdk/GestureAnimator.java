/*
 * Moves an image linearly from its position at the first callback to endX and endY over duration
 * milliseconds, reporting each step to an optional PositionListener. Each onImageGesture call adds
 * that frame's elapsed time to a running total, and the return value tells the caller whether to
 * keep calling.
 */
package com.ads.sdk;

import com.cyrelor.word.modules.photomanager.imagezoo.GestureImageView;

public class GestureAnimator implements GestureImageListener {
    public float startY;
    public float startX;
    public float endY;
    public float endX;
    public PositionListener positionListener;
    public boolean firstFrame = true;
    public long duration = 100L;
    public long elapsed = 0L;

    @Override
    public boolean onImageGesture(GestureImageView view, long elapsedTime) {
        this.elapsed += elapsedTime;

        // The start point is captured only on the first call; endX and endY stay 0 unless assigned
        // before that.
        if (this.firstFrame) {
            this.firstFrame = false;
            this.startX = view.getImageX();
            this.startY = view.getImageY();
        }

        if (this.elapsed < this.duration) {
            // progress is based on the total time accumulated so far
            float ratio = (float) this.elapsed / this.duration;
            float currentX = (this.endX - this.startX) * ratio + this.startX;
            float currentY = (this.endY - this.startY) * ratio + this.startY;

            if (this.positionListener != null)
                this.positionListener.onPositionChanged(currentX, currentY);

            return true;

        } else {
            // Once the total reaches duration, the exact end point is reported and false ends the
            // animation.
            if (this.positionListener != null)
                this.positionListener.onPositionChanged(this.endX, this.endY);

            return false;
        }
    }

    public void setListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Told on each step where the image is moved to.
     */
    public interface PositionListener {
        void onPositionChanged(float x, float y);
    }
}
