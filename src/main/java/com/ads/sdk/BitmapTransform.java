/*
 * Mutable holder grouping a bitmap with its matrix, alpha, rotation, size, scale and offset; it
 * carries no behavior.
 */
package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapTransform {
    public Bitmap bitmap;
    public Matrix matrix;
    public int alpha;
    public float rotation;
    public float width;
    public float height;
    public float scaleX;
    public float scaleY;
    public float offsetX;
    public float offsetY;
}
