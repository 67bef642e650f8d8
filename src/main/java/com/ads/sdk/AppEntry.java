/*
 * Represents a running app as a memory-junk cleanup item. The caller supplies its name and
 * package, and the icon is looked up lazily through PackageManager and then cached. Cleaning the
 * item kills the package's background process. Entries start out selected and report their size
 * scaled by sizeRatio.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AppEntry extends AppItemBase {

    /**
     * The raw size stays 0 until a caller assigns it, so getSize reports 0 by default.
     */
    public int size = 0;
    public String name;
    public String packageName;

    public AppEntry(Context context, String name, String packageName) {
        this.cleanType = CleanType.MEMORYJUNK;
        this.context = context;
        this.name = name;
        this.packageName = packageName;
        this.sizeRatio = 1;
        // Selection is enabled from construction since isCleanable always returns true here.
        setSelected(isCleanable());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Drawable getIcon() {
        // The icon is cached after the first successful lookup. If the package is not found, icon
        // stays null and every later call repeats the lookup.
        if (icon != null) {
            return icon;
        }
        try {
            PackageManager pm = context.getPackageManager();
            icon = pm.getApplicationIcon(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
        }
        return icon;
    }

    @Override
    public String getLabel() {
        return getName();
    }

    @Override
    public void clean() {
        PackageUtils.killBackgroundProcess(packageName);
    }

    @Override
    public long getSize() {
        // Size is scaled by sizeRatio, which this constructor sets to 1, so e.g. size 2048 reports
        // 2048.
        return (long) (sizeRatio * size);
    }

    @Override
    public Bitmap getIconBitmap() {
        // This cache is kept separately from getIcon. Any failure, including a failure while
        // converting the drawable, leaves iconBitmap null, so the next call tries again.
        if (iconBitmap != null) return iconBitmap;
        try {
            PackageManager pm = context.getPackageManager();
            iconBitmap = IconUtils.drawableToBitmap(pm.getApplicationIcon(pm.getApplicationInfo(packageName, 0)));
        } catch (Exception ignored) {
        }

        return iconBitmap;
    }

    @Override
    public boolean isCleanable() {
        return true;
    }

}
