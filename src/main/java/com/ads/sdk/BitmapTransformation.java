/*
 * Contract for a bitmap-to-bitmap transform that is identified by a key string.
 */
package com.ads.sdk;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    Bitmap transform(Bitmap bitmap);
    String key();
}
