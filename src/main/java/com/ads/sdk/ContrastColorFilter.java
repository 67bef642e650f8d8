/*
 * Concatenates a fixed color matrix after whatever matrix the caller passes in, keeping the last
 * one it built in a public field.
 */
package com.ads.sdk;

import android.graphics.ColorMatrix;

public class ContrastColorFilter implements ColorMatrixTransform {

  public ColorMatrix colorMatrix;

  @Override public void transformColors(ColorMatrix colorMatrix) {
    // A new matrix is built on every call, so the field always holds the one most recently
    // applied.
    this.colorMatrix = new ColorMatrix(getContrastMatrix());
    colorMatrix.postConcat(this.colorMatrix);
  }

  // Fixed 4x5 color matrix concatenated onto the given one.
  public float[] getContrastMatrix() {
    return new float[] {
        3.0f, 3.0f, 1.0f, 0, -512.0f, 3.0f, 3.0f, 1.0f, 0, -512.0f, -0.75f, 0, 0.7f, 0, 128, 0, 0,
        0, 1, 0
    };
  }
}
