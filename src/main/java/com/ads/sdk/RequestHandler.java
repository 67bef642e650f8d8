/*
 * Base for image request handlers. Subclasses decide whether they can handle an ImageLoader
 * request and load it into a Result that holds either a decoded Bitmap or an InputStream. By
 * default there are no retries and no reloads. The static helpers support two-pass decoding:
 * createBitmapOptions turns on bounds-only decoding when the request has a target size, and the
 * caller decodes the bounds into outWidth/outHeight. calculateSampleSize then sets inSampleSize
 * and clears bounds mode so the next decode produces pixels.
 */
package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public abstract class RequestHandler {
    /**
     * Zero means no retries unless a subclass overrides this.
     */
    public int getRetryCount() {
        return 0;
    }

    public abstract Result load(ImageLoader request, int networkPolicy)
            throws IOException;

    public boolean supportsReload() {
        return false;
    }

    public abstract boolean canHandle(ImageLoader request);

    /**
     * The default ignores airplane mode and network state and never asks for a retry.
     */
    public boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    /**
     * Returns null when the request has neither a target size nor a config, so callers must accept
     * a null Options.
     */
    public static BitmapFactory.Options createBitmapOptions(ImageLoader request) {
        final boolean justBounds = request.hasSize();
        final boolean hasConfig = request.config != null;
        BitmapFactory.Options options = null;
        if (justBounds || hasConfig) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = justBounds;
            if (hasConfig) {
                options.inPreferredConfig = request.config;
            }
        }
        return options;
    }

    /**
     * Safe on the null Options that createBitmapOptions may return.
     */
    public static boolean isJustDecodeBounds(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    public static void calculateSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options, ImageLoader request) {
        calculateSampleSize(reqWidth, reqHeight, options.outWidth, options.outHeight, options, request);
    }

    /**
     * Example: a 4000x3000 image requested at 1000x1000 gives a width ratio of 4 and a height
     * ratio of 3. centerInside picks 4 so that both sides fit; otherwise the result is 3. A
     * requested dimension of zero leaves only the other side to set the ratio. Flooring can give 0
     * for the side that already fits, and BitmapFactory treats an inSampleSize below 1 as 1.
     */
    public static void calculateSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options,
                                           ImageLoader request) {
        int sampleSize = 1;

        // An image that already fits both bounds keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            if (reqHeight == 0) {
                sampleSize = (int) Math.floor((float) width / (float) reqWidth);
            } else if (reqWidth == 0) {
                sampleSize = (int) Math.floor((float) height / (float) reqHeight);
            } else {
                final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
                final int widthRatio = (int) Math.floor((float) width / (float) reqWidth);
                sampleSize = request.centerInside ? Math.max(heightRatio, widthRatio) : Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        // Leaving bounds mode lets the same Options drive the real decode.
        options.inJustDecodeBounds = false;
    }

    /**
     * Immutable outcome of a load, recording where the image came from and its EXIF orientation.
     */
    public static final class Result {
        public final LoadRequest.LoadedFrom loadedFrom;
        public final int exifOrientation;
        public final Bitmap bitmap;
        public final InputStream inputStream;

        /**
         * The convenience constructors fix exifOrientation at 0.
         */
        public Result(Bitmap bitmap, LoadRequest.LoadedFrom loadedFrom) {
            this(Utils.checkNotNull(bitmap, "bitmap == null"), null, loadedFrom, 0);
        }

        public Result(InputStream stream, LoadRequest.LoadedFrom loadedFrom) {
            this(null, Utils.checkNotNull(stream, "stream == null"), loadedFrom, 0);
        }

        public Result(Bitmap bitmap, InputStream stream, LoadRequest.LoadedFrom loadedFrom, int exifOrientation) {
            // exactly one of bitmap or stream must be present
            if (((bitmap != null) ^ (stream != null)) != true) {
                throw new AssertionError();
            }
            this.bitmap = bitmap;
            this.inputStream = stream;
            // loadedFrom is passed through Utils.checkNotNull before it is stored.
            this.loadedFrom = Utils.checkNotNull(loadedFrom, "loadedFrom == null");
            this.exifOrientation = exifOrientation;
        }

        public LoadRequest.LoadedFrom getLoadedFrom() {
            return loadedFrom;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public int getExifOrientation() {
            return exifOrientation;
        }

        public InputStream getInputStream() {
            return inputStream;
        }
    }
}
