package com.ads.sdk;

/**
 * The frame range of an animation, which turns a keyframe's frames into 0..1 progress.
 */
public interface Composition {
    float getStartFrame();

    float getDurationFrames();
}
