package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Cleanup entry of type UNWANTFILE that uses its title as its path. It reports a fixed size of 1,
 * has no icon or description, and cannot be cleaned.
 */
public class UnwantedFileItem extends AppItemBase {

    public String title;

    public UnwantedFileItem(Context context, String title) {
        cleanType = CleanType.UNWANTFILE;
        this.context = context;
        this.title = title;

        // isCleanable always returns false here, so every new item starts unchecked.
        setSelected(isCleanable());
    }

    @Override
    public String getPath() {
        return title;
    }

    public String getDescription() {
        return null;
    }

    public void onClick() {

    }

    @Override
    public boolean isCleanable() {
        return false;
    }

    @Override
    public long getSize() {
        // A fixed 1, not a measured size, so totals built from these items count entries.
        return 1L;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public Bitmap getIconBitmap() {
        return null;
    }
}
