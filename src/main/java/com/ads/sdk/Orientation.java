package com.ads.sdk;

/**
 * The rotation a player applies to a video track, in degrees clockwise.
 */
public enum Orientation {
    ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);

    public final int degrees;

    Orientation(int degrees) {
        this.degrees = degrees;
    }
}
