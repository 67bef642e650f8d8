package com.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ads.sdk.ImageLoader2;

/**
 * An ImageView that shows the image at a url through ImageLoader2: a grey placeholder while it
 * loads, then the image, unless the view has been given another url meanwhile.
 */
public class ImageTarget extends ImageView {
    public static final int PLACEHOLDER_COLOR = Color.LTGRAY;
    public String url;

    public ImageTarget(Context context) {
        super(context);
    }

    public ImageTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        this.url = url;
        ImageLoader2.getInstance().display(this, url);
    }

    public String getImageUrl() {
        return url;
    }

    public void useDefaultBitmap() {
        setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
    }

    public void setImageBitmap(Bitmap bitmap, String url) {
        setImageBitmap(bitmap);
    }

    /**
     * Shows the bitmap only if it is the one for this view's current url.
     */
    public boolean setImageBitmapIfNeeds(Bitmap bitmap, String url) {
        if (url == null || !url.equals(this.url)) {
            return false;
        }
        setImageBitmap(bitmap);
        return true;
    }
}
