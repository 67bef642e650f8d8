/*
 * Holds one installed package for a list display: its package name, enabled and selected flags,
 * and a list position. The label and icon are looked up through PackageManager. The label is
 * cached after the first successful lookup, while the icon is reloaded on every call.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class ProcessInfo {
    public String label;
    public String packageName;
    public final Context context;
    public boolean enabled;
    public boolean selected = false;
    public int position;

    public ProcessInfo(Context context, String packageName) {
        this.packageName = packageName;
        this.context = context;
        this.position = 0;
    }

    public String getLabel() {
        // A failed lookup leaves label null, so the next call tries again.
        if (label == null) {
            label = loadLabel(packageName);
        }
        return label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPosition() {
        return position;
    }

    public Drawable getIcon() {
        return loadIcon(packageName);
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Returns null when the package is not installed or its icon cannot be loaded; the exception
     * is only printed.
     */
    public final Drawable loadIcon(String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable drawable = null;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null) {
                drawable = info.loadIcon(pm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Sets the label field as a side effect and returns it, so a failed lookup returns whatever
     * label already held.
     */
    public final String loadLabel(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null) {
                label = info.loadLabel(pm).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }
}
