package com.ads.sdk;

public class ColorMath {
    /**
     * Blends two ARGB colours channel by channel, the colour channels in linear light
     * (ColorUtils.blendColors) so the midpoint of red and green is a bright yellow rather than a
     * dark one. fraction 0 gives startColor, 1 gives endColor.
     */
    public static int blendColors(float fraction, int startColor, int endColor) {
        if (startColor == endColor) {
            return startColor;
        }
        return ColorUtils.blendColors(fraction, startColor, endColor);
    }
}
