package com.ads.sdk;

public class ColorMath {
    /**
     * Blends two ARGB colours channel by channel, the colour channels in linear light (gamma 2.2)
     * so the midpoint of red and green is a bright yellow rather than a dark one. fraction 0 gives
     * startColor, 1 gives endColor.
     */
    public static int blendColors(float fraction, int startColor, int endColor) {
        if (startColor == endColor) {
            return startColor;
        }
        float startA = ((startColor >> 24) & 0xff) / 255f;
        float startR = toLinear(((startColor >> 16) & 0xff) / 255f);
        float startG = toLinear(((startColor >> 8) & 0xff) / 255f);
        float startB = toLinear((startColor & 0xff) / 255f);
        float endA = ((endColor >> 24) & 0xff) / 255f;
        float endR = toLinear(((endColor >> 16) & 0xff) / 255f);
        float endG = toLinear(((endColor >> 8) & 0xff) / 255f);
        float endB = toLinear((endColor & 0xff) / 255f);

        float a = startA + fraction * (endA - startA);
        float r = toSrgb(startR + fraction * (endR - startR));
        float g = toSrgb(startG + fraction * (endG - startG));
        float b = toSrgb(startB + fraction * (endB - startB));
        return Math.round(a * 255f) << 24 | Math.round(r * 255f) << 16 | Math.round(g * 255f) << 8 | Math.round(b * 255f);
    }

    public static float toLinear(float channel) {
        return (float) Math.pow(channel, 2.2);
    }

    public static float toSrgb(float channel) {
        return (float) Math.pow(channel, 1.0 / 2.2);
    }
}
