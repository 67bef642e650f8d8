/*
 * Decodes image bytes into a Bitmap, optionally shrunk to a target size. When width and height are
 * both zero, it decodes at full size with the given Bitmap.Config. Otherwise it reads only the
 * image bounds and derives target dimensions with calculateDimension for the scale type. It then
 * decodes with a power-of-two sample size from calculateSampleSize, and scales again if the
 * sampled bitmap is still larger than the target.
 */
package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.VisibleForTesting;
import android.widget.ImageView;

public class ResizingBitmapDecoder implements ImageCodecs.BitmapDecoder {
    public final int width;
    public final int height;
    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config config;

    public ResizingBitmapDecoder(int width, int height, ImageView.ScaleType scaleType, Bitmap.Config decodeConfig) {
        this.config = decodeConfig;
        this.width = width;
        this.height = height;
        this.scaleType = scaleType;
    }

    /**
     * Uses the smaller of the two ratios, so the sampled image stays at least as large as the
     * target in both dimensions. Example: actual 1000x800 with desired 300x300 gives ratios 3.33
     * and 2.67, so min is 2.67. The result is 2, because 4 exceeds 2.67.
     */
    @VisibleForTesting
    public static int calculateSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double)actualWidth / (double)desiredWidth;
        double hr = (double)actualHeight / (double)desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0F;

        while(n * 2.0F <= ratio) {
            n *= 2.0F;
        }

        return (int)n;
    }

    @Override
    public Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap;
        if (this.width == 0 && this.height == 0) {
            options.inPreferredConfig = this.config;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            // This pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            int desiredWidth = calculateDimension(this.width, this.height, actualWidth, actualHeight, this.scaleType);
            // The same function computes the height by swapping the primary and secondary
            // arguments.
            int desiredHeight = calculateDimension(this.height, this.width, actualHeight, actualWidth, this.scaleType);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Sampling shrinks only in power-of-two steps, so the result may still exceed the
            // target. A second exact scale is made in that case, and the intermediate bitmap is
            // recycled. A failed decode returns null.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        return bitmap;
    }

    /**
     * Computes one target side, called primary, from the requested and actual sizes. FIT_XY takes
     * the request as is. Any scale type other than CENTER_CROP keeps the aspect ratio inside the
     * box. Example: a 300x300 request for a 1000x500 image gives 300x150 when fitting inside, but
     * 600x300 for CENTER_CROP, so the image covers the box.
     */
    public static int calculateDimension(int reqPrimary, int reqSecondary, int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
        if (reqPrimary == 0 && reqSecondary == 0) {
            return actualPrimary;
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            return reqPrimary == 0 ? actualPrimary : reqPrimary;
        } else if (reqPrimary == 0) {
            // Only the secondary side was requested, so primary is scaled by the same factor to
            // keep the aspect ratio.
            double ratio = (double)reqSecondary / (double)actualSecondary;
            return (int)((double)actualPrimary * ratio);
        } else if (reqSecondary == 0) {
            return reqPrimary;
        } else {
            double ratio = (double)actualSecondary / (double)actualPrimary;
            int resized = reqPrimary;
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                if ((double)reqPrimary * ratio < (double)reqSecondary) {
                    resized = (int)((double)reqSecondary / ratio);
                }

                return resized;
            } else {
                if ((double)reqPrimary * ratio > (double)reqSecondary) {
                    resized = (int)((double)reqSecondary / ratio);
                }

                return resized;
            }
        }
    }
}
