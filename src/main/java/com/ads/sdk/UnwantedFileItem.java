package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class UnwantedFileItem extends AppItemBase {

    public String title;

    public UnwantedFileItem(Context context, String title) {
        cleanType = CleanType.UNWANTFILE;
        this.context = context;
        this.title = title;

        // isChecked always returns false here, so every new item starts unchecked.
        setChecked(isChecked());
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick() {

    }

    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public long getSize() {
        // Returns a fixed size of 1 byte rather than a measured file size.
        return 1L;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public Bitmap getThumbnail() {
        return null;
    }
}
