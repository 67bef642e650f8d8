/*
 * Builds one Android colour matrix that turns an image grey, raises its contrast and then inverts
 * it. applyFilters, reached through transformColors, builds the three 4x5 matrices from the value
 * builders, keeps each in a public field and post-concatenates them onto the caller's matrix.
 * setContrast stores the scale and offset that contrastValues reads, so it has to run before
 * contrastValues.
 */
package com.ads.sdk;

import android.graphics.ColorMatrix;

public class ColorMatrixFilter implements ColorMatrixTransform{

    public ColorMatrix contrastMatrix;

    public ColorMatrix invertMatrix;

    public float contrastScale;

    public float contrastOffset;

    public ColorMatrix grayscaleMatrix;

    public final float[] contrastValues() {

        return new float[]{
                contrastScale, 0, 0, 0, contrastOffset,
                0, contrastScale, 0, 0, contrastOffset,
                0, 0, contrastScale, 0, contrastOffset,
                0, 0, 0, 1, 0
        };
    }

    public final float[] grayscaleValues() {

        // Each of R, G and B becomes 0.499 times the sum of the input R, G and B, and alpha is
        // left unchanged.
        return new float[]{
                0.499f, 0.499f, 0.499f, 0, 0,
                0.499f, 0.499f, 0.499f, 0, 0,
                0.499f, 0.499f, 0.499f, 0, 0,
                0, 0, 0, 1, 0
        };
    }

    public final float[] setContrast(float c) {
        contrastScale = c + 1;
        // For c = 0.66 the scale is 1.66 and the offset is (1 - 1.66) / 2 * 255 = -84.15, so 127.5
        // stays 127.5 while other values spread away from it.
        contrastOffset = (1 - contrastScale) / 2;

        contrastOffset *= 255;

        return contrastValues();
    }

    public float[] contrast(float value) {
        return setContrast(value);
    }

    public float[] invertValues() {
        // Each colour channel becomes 255 minus itself, and alpha is kept.
        return new float[] {
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0
        };
    }

    public float[] getGrayscale() {
        return grayscaleValues();
    }

    @Override
    public void transformColors(ColorMatrix outputMatrix) {
        applyFilters(outputMatrix);
    }

    public final void applyFilters(ColorMatrix outputMatrix) {
        grayscaleMatrix = new ColorMatrix(getGrayscale());
        // postConcat applies each new matrix after what the output already holds, so the colours
        // go grey, then contrast, then invert.
        outputMatrix.postConcat(grayscaleMatrix);
        contrastMatrix = new ColorMatrix(contrast(0.66f));
        outputMatrix.postConcat(contrastMatrix);
        invertMatrix = new ColorMatrix(invertValues());
        outputMatrix.postConcat(invertMatrix);
    }
}
