/*
 * Reads GIF-related XML attributes for an ImageView and loads GIF drawables into its source or
 * background. parseAttributes builds a ResourceAttributes, whose constructor first reads the
 * freezesAnimation and loopCount styleable values and then, for android:src and
 * android:background, tries to decode a referenced raw, drawable or mipmap resource as a
 * GifImageDrawable and install it on the view. After that, a non-negative loop count is pushed
 * into whichever of the view's drawables are GIFs. getDensityScale separately gives the ratio of
 * display density to a resource's declared density.
 */
package com.ads.sdk;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.R;

public final class GifViewUtils {
    /**
     * Resource type names that readResourceId will try to load as a GIF; any other type makes it
     * return 0 without loading.
     */
    public static final List<String> RESOURCE_TYPES = Arrays.asList("raw", "drawable", "mipmap");

    /**
     * Example: a resource from a 320 dpi folder on a 480 dpi display gives 480 / 320 = 1.5; an
     * unspecified density counts as 160, while DENSITY_NONE or an unknown display density gives 1.
     */
    public static float getDensityScale(@NonNull Resources res, @DrawableRes @RawRes int resId) {
        final TypedValue value = new TypedValue();
        // Passing true resolves references so the density belongs to the final resource value.
        res.getValue(resId, value, true);
        final int resourceDensity;
        if (value.density == TypedValue.DENSITY_DEFAULT) {
            resourceDensity = DisplayMetrics.DENSITY_DEFAULT;
        } else if (value.density == TypedValue.DENSITY_NONE) {
            resourceDensity = 0;
        } else {
            resourceDensity = value.density;
        }
        final int displayDensity = res.getDisplayMetrics().densityDpi;
        if (resourceDensity > 0 && displayDensity > 0) {
            return (float) displayDensity / resourceDensity;
        } else {
            return 1f;
        }
    }

    public static ResourceAttributes parseAttributes(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // In layout preview or without XML attributes, the defaults are returned and no GIF is
        // loaded.
        if (attrs == null || view.isInEditMode()) {
            return new ResourceAttributes();
        }
        final ResourceAttributes attributes = new ResourceAttributes(view, attrs, defStyleAttr, defStyleRes);
        final int loopCount = attributes.loopCount;
        // A value of -1 means the attribute was absent; the constructor above has already
        // installed any GIFs, so the loop count reaches them.
        if (loopCount >= 0) {
            applyLoopCount(loopCount, view.getDrawable());
            applyLoopCount(loopCount, view.getBackground());
        }
        return attributes;
    }

    public static void applyLoopCount(int loopCount, Drawable drawable) {
        // Null or non-GIF drawables fail the instanceof test and are left unchanged.
        if (drawable instanceof GifImageDrawable) {
            ((GifImageDrawable) drawable).setLoopCount(loopCount);
        }
    }

    /**
     * Returns true only when the drawable was built and installed; on missing resources or decode
     * failure the view is untouched and false is returned.
     */
    public static boolean setGifFromResource(ImageView view, boolean isSrc, int resId) {
        final Resources resources = view.getResources();
        if (resources == null) {
            return false;
        }
        try {
            GifImageDrawable drawable = new GifImageDrawable(resources, resId);
            if (isSrc) {
                view.setImageDrawable(drawable);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(drawable);
            } else {
                //noinspection deprecation
                view.setBackgroundDrawable(drawable);
            }
        } catch (IOException | Resources.NotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * A null uri and an IOException both return false and leave the current drawable in place;
     * other exceptions propagate.
     */
    public static boolean setGifFromUri(ImageView view, Uri uri) {
        if (uri != null) {
            try {
                view.setImageDrawable(new GifImageDrawable(view.getContext().getContentResolver(), uri));
                return true;
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    public static class GifAttributes {
        public boolean freezesAnimation = false;
        /**
         * -1 marks the loop count as unset, and parseAttributes applies it only when it is 0 or
         * more.
         */
        public int loopCount = -1;

        public GifAttributes() {
        }

        public GifAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            final TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, defStyleRes);
            freezesAnimation = typedArray.getBoolean(R.styleable.GifView_freezesAnimation, false);
            loopCount = typedArray.getInt(R.styleable.GifView_loopCount, -1);
            // Both values are copied into fields before recycling, because a recycled TypedArray
            // must not be read.
            typedArray.recycle();
        }
    }

    public static class ResourceAttributes extends GifAttributes {
        public final int srcResId;
        public final int backgroundResId;

        /**
         * Used when no attributes were parsed; 0 stands for no resource.
         */
        public ResourceAttributes() {
            this.srcResId = 0;
            this.backgroundResId = 0;
        }

        public ResourceAttributes(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(view, attrs, defStyleAttr, defStyleRes);
            // Source is handled before background, and each successful GIF load replaces that slot
            // on the view.
            this.srcResId = readResourceId(view, attrs, true);
            this.backgroundResId = readResourceId(view, attrs, false);
        }

        /**
         * Reads the android:src or android:background resource id, which is 0 when absent. Returns
         * that id only when its type is raw, drawable or mipmap and installing it as a GIF failed;
         * it returns 0 when absent, of another type, or installed successfully.
         */
        public static int readResourceId(ImageView view, AttributeSet attrs, boolean isSrc) {
            final String namespace = "http://schemas.android.com/apk/res/android";
            final int resId = attrs.getAttributeResourceValue(namespace, isSrc ? "src" : "background", 0);
            if (resId > 0) {
                final String resourceTypeName = view.getResources().getResourceTypeName(resId);
                if (RESOURCE_TYPES.contains(resourceTypeName) && !setGifFromResource(view, isSrc, resId)) {
                    return resId;
                }
            }
            return 0;
        }
    }
}
