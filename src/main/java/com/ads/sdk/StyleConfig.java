/*
 * An immutable set of text and shape styling values, set once through the constructor and
 * restricted to library use.
 */
package com.ads.sdk;

import android.support.annotation.ColorInt;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StyleConfig {
    
    public final String fontStyle;
    public final String fontFamily;
    @ColorInt public final int textColor;
    @ColorInt public final int backgroundColor;

    public final int maxLines;

    public final double padding;
    public final double scale;
    public final double cornerRadius;
    public final double strokeWidth;

    public final int maxCount;

    public final boolean bold;

    public StyleConfig(String fontFamily, String fontStyle, double scale, int maxLines, int maxCount,
                       double cornerRadius, double strokeWidth, @ColorInt int textColor, @ColorInt int backgroundColor, double padding, boolean bold) {
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.scale = scale;
        this.maxLines = maxLines;
        this.maxCount = maxCount;
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
        this.bold = bold;
    }

    /**
     * The hash mixes font family, font style, scale, max lines, max count, corner radius and text
     * color; stroke width, background color, padding and bold do not affect it. Scale is added as
     * a double and then truncated, so result 10 with scale 1.5 gives (int)(310 + 1.5) = 311.
     * Corner radius is folded from its 64-bit pattern by XOR-ing the two halves. A null font
     * family or font style throws.
     */
    @Override
    public int hashCode() {
        int result = fontFamily.hashCode();
        result = result * 31 + fontStyle.hashCode();
        result = (int) (result * 31 + scale);
        result = result * 31 + maxLines;
        result = result * 31 + maxCount;
        long doubleCornerRadiusValue = Double.doubleToLongBits(cornerRadius);
        result = (int) (result * 31 + (doubleCornerRadiusValue ^ (doubleCornerRadiusValue >>> 32)));
        result = result * 31 + textColor;
        return result;
    }
}
