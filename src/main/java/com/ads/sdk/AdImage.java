package com.ads.sdk;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

/**
 * 图片信息：标签、图片地址和可选的位图。
 */
public class AdImage {
    /**
     * Null until setBitmap is called; unlike label and url it can change after construction.
     */
    @Nullable
    public Bitmap bitmap;
    public final String label;
    public final String url;

    /**
     * Creates a new AdImage.
     *
     * @param label    A label for identifying this image
     * @param url      A url pointing to the source of the image
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public AdImage(int position, int backup, String label, String url, String background) {
        this.label = label;
        this.url = url;
    }

    /**
     * identifying this image
     */
    public String getLabel() {
        return label;
    }

    /**
     * Returns the bitmap, or null if none was set
     */
    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns the url source of the image
     */
    public String getUrl() {
        return url;
    }

    /**
     * set bitmap
     */
    public void setBitmap(@Nullable Bitmap bitmap) {
        // Passing null clears a previously set bitmap.
        this.bitmap = bitmap;
    }
}
