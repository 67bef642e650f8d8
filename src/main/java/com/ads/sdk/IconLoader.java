package com.ads.sdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

/**
 * Loads an app's icon as a bitmap, installed or from an archive whose ApplicationInfo points at
 * the file. Null when the icon can't be read.
 */
public class IconLoader {

    public static class InstanceHolder {
        public static final IconLoader instance = new IconLoader();
    }

    public static IconLoader getInstance() {
        return InstanceHolder.instance;
    }

    public Bitmap loadIcon(ApplicationInfo applicationInfo) {
        try {
            PackageManager pm = ContextHolder.get().getPackageManager();
            return IconUtils.drawableToBitmap(pm.getApplicationIcon(applicationInfo));
        } catch (Exception e) {
            return null;
        }
    }
}
