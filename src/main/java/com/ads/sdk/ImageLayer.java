/*
 * Draws a bitmap layer. The bitmap is fetched from a shared cache by image path, scaled by display
 * density, and drawn through the parent matrix with the parent alpha. A color filter can be
 * attached as a value callback; its current value is applied to the paint on each draw.
 */
package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ImageLayer extends BaseLayer {
    public final Paint paint = new Paint(3);
    public final Rect src = new Rect();
    public final Rect dst = new Rect();
    @Nullable
    public ValueAnimation2<ColorFilter, ColorFilter> colorFilterAnimation;

    public ImageLayer(LottieDrawable lottieDrawable, Layer layerModel) {
        super(lottieDrawable, layerModel);
    }

    /**
     * Sets the bounds to the bitmap's density-scaled size, then maps them through boundsMatrix. With
     * no bitmap the base bounds are returned unmapped.
     */
    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        super.getBounds(outBounds, parentMatrix);
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            outBounds.set(0, 0,
                    bitmap.getWidth() * DrawUtils.getDisplayDensity(),
                    bitmap.getHeight() * DrawUtils.getDisplayDensity());
            boundsMatrix.mapRect(outBounds);
        }
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();

        // A missing or recycled bitmap draws nothing, since drawing a recycled bitmap throws.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        float density = DrawUtils.getDisplayDensity();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            // Set on every frame so that an animated filter value is picked up.
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // Save and restore keep the concatenated parent matrix from affecting whatever is drawn on
        // this canvas afterwards.
        canvas.save();
        canvas.concat(parentMatrix);
        this.src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The source covers the whole bitmap in pixels and the destination is that size times
        // density, truncated; for example, 100x50 at density 2.0 is drawn into 200x100.
        this.dst.set(0, 0, (int) (bitmap.getWidth() * density), (int) (bitmap.getHeight() * density));
        canvas.drawBitmap(bitmap, src, dst, paint);
        canvas.restore();
    }

    @Nullable
    public final Bitmap getBitmap() {
        String assetName = ImagePaths.getImagePath();
        return BitmapCache.getInstance().get(assetName);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        super.addValueCallback(property, callback);
        if (property == Constants.COLOR_FILTER) {
            // A null callback also clears the paint's filter right away, because drawLayer only
            // sets a filter while an animation exists and would otherwise leave the old one in
            // place.
            if (callback == null) {
                colorFilterAnimation = null;
                paint.setColorFilter(null);
            } else {
                colorFilterAnimation = new StaticValueAnimation<>((ValueCallback2<ColorFilter>) callback);
            }
        }
    }
}
