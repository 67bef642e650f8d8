package com.ads.sdk;

import android.graphics.ColorMatrix;

/**
 * A colour effect expressed as a matrix concatenated onto the given one.
 */
public interface ColorMatrixTransform {
    void transformColors(ColorMatrix matrix);
}
