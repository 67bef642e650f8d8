/*
 * Colour helpers built on the standard sRGB transfer curves, so two packed ARGB colours can be
 * blended in linear light rather than in gamma-encoded values.
 */
package com.ads.sdk;

public class ColorUtils {
    /**
     * Converts one sRGB-encoded channel in the range 0 to 1 to linear light. Values at or below
     * 0.04045 use the linear segment of the curve, and larger values use the 2.4 power segment.
     */
    public static float toLinear(float channel) {
        if (channel <= 0.04045f) {
            return channel / 12.92f;
        }
        return (float) Math.pow((channel + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * The inverse of toLinear: it encodes a linear channel in the range 0 to 1 back to sRGB, using
     * the linear segment at or below 0.0031308.
     */
    public static float toGamma(float channel) {
        if (channel <= 0.0031308f) {
            return channel * 12.92f;
        }
        return (float) (Math.pow((double) channel, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d);
    }

    /**
     * Alpha is interpolated directly, while red, green and blue are interpolated after conversion
     * to linear light and then re-encoded. For example, fraction 0.5 between 0xFF000000 and
     * 0xFFFFFFFF gives linear 0.5 per channel, which re-encodes to about 0.735, and 0.735 × 255
     * rounds to 188. The result is 0xFFBCBCBC.
     */
    public static int blendColors(float fraction, int startColor, int endColor) {
        float alpha = ((float) ((startColor >> 24) & 255)) / 255.0f;
        float startRed = toLinear(((float) ((startColor >> 16) & 255)) / 255.0f);
        float startGreen = toLinear(((float) ((startColor >> 8) & 255)) / 255.0f);
        float startBlue = toLinear(((float) (startColor & 255)) / 255.0f);
        float endRed = toLinear(((float) ((endColor >> 16) & 255)) / 255.0f);
        float endGreen = toLinear(((float) ((endColor >> 8) & 255)) / 255.0f);
        float endBlue = toLinear(((float) (endColor & 255)) / 255.0f);
        return (((Math.round((alpha + (fraction * ((((float) ((endColor >> 24) & 255)) / 255.0f) - alpha))) * 255.0f) << 24) | 
                (Math.round(toGamma(startRed + (fraction * (endRed - startRed))) * 255.0f) << 16)) | 
                (Math.round(toGamma(startGreen + (fraction * (endGreen - startGreen))) * 255.0f) << 8)) | 
                Math.round(toGamma(startBlue + (fraction * (endBlue - startBlue))) * 255.0f);
    }
}
