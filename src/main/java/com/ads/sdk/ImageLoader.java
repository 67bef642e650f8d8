package com.ads.sdk;

import android.graphics.Bitmap;

/**
 * An image request as a RequestHandler loads it: the size to decode to (0 for the source's),
 * whether the image is to fit inside that size, and the bitmap config to decode with (null for the
 * default).
 */
public class ImageLoader {

    public final int targetWidth;
    public final int targetHeight;
    public final boolean centerInside;
    public final Bitmap.Config config;

    public ImageLoader(int targetWidth, int targetHeight, boolean centerInside, Bitmap.Config config) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerInside = centerInside;
        this.config = config;
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
