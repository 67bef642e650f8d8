package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One row of the junk clean: what it is called, how big it is, whether it is selected and how it
 * is cleaned. The size shown is size scaled by sizeRatio. By default an item stands for the file
 * or folder at getPath(), and cleaning deletes it.
 */
public abstract class AppItemBase {
    public Context context;
    public CleanType cleanType;
    public Drawable icon;
    public Bitmap iconBitmap;
    public long size;
    public float sizeRatio = 1.0f;
    public boolean selected;

    public String getName() {
        return getLabel();
    }

    public String getLabel() {
        return getPath();
    }

    public String getPath() {
        return null;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public long getSize() {
        return (long) (size * sizeRatio);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCleanable() {
        return true;
    }

    public boolean isSystemApp() {
        return false;
    }

    public void clean() {
        FileDeleter.delete(getPath());
    }
}
