/*
 * Turns one launcher-visible activity into a parcelable record. The main constructor builds it
 * from a PackageManager resolve result, filling in the component, launch intent, label, icon,
 * install time and app category. The Parcel constructor rebuilds the record from what
 * writeToParcel emits, reading fields in the same order they were written, so the two must change
 * together.
 */
package com.ads.sdk;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LaunchableApp implements Parcelable {
    public Intent launchIntent;
    public ComponentName component;
    public String label;
    public Bitmap icon;
    public long installTime;
    public int appType = 0;
    public boolean enabled;

    /**
     * Replaces any existing launchIntent with a MAIN/LAUNCHER intent aimed at the given component.
     * setFlags overwrites rather than adds, so flag is the intent's whole flag set.
     */
    public final void buildLaunchIntent(ComponentName cn, int flag) {
        launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launchIntent.setComponent(cn);
        launchIntent.setFlags(flag);
    }

    public LaunchableApp(PackageManager pm, ResolveInfo ri, IconLoader pi, HashMap<Object, CharSequence> prims) {
        String pkgName = ri.activityInfo.applicationInfo.packageName;
        component = new ComponentName(pkgName, ri.activityInfo.name);
        // NEW_TASK lets the intent start from a non-activity context, and RESET_TASK_IF_NEEDED
        // brings an existing task back to its root.
        buildLaunchIntent(component, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            PackageInfo pinfo = null;
            pinfo = pm.getPackageInfo(pkgName, 0);
            appType = getAppType(pinfo);
            installTime = getInstallTime(pinfo);
        } catch (PackageManager.NameNotFoundException e) {
            ;
        }
        label = ri.loadLabel(pm).toString();
        icon = pi.loadIcon(ri.activityInfo.applicationInfo);
    }

    // 0 for system apps, otherwise 1, or 3 when the updated-system flag is set
    public final int getAppType(PackageInfo pinfo){
        // Example: FLAG_SYSTEM clear with FLAG_UPDATED_SYSTEM_APP set gives 3, while FLAG_SYSTEM
        // set gives 0 whatever the other bits are.
        int flags = pinfo.applicationInfo.flags;
        int appType = 0;
        if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            appType = 1;
            if ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)
                appType = 3;
        }
        return appType;
    }

    public final long getInstallTime(PackageInfo pinfo){
        return pinfo.firstInstallTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // enabled is not part of the parcel, so a record rebuilt from it has enabled false.
        dest.writeParcelable(launchIntent, flags);
        dest.writeParcelable(icon, flags);
        dest.writeString(label);
        dest.writeParcelable(component, flags);
        dest.writeLong(installTime);
        dest.writeInt(appType);
    }

    public static final Parcelable.Creator<LaunchableApp> CREATOR
            = new Parcelable.Creator<LaunchableApp>() {
        @Override
        public LaunchableApp createFromParcel(Parcel in) {
            return new LaunchableApp(in);
        }

        @Override
        public LaunchableApp[] newArray(int size) {
            return new LaunchableApp[size];
        }
    };

    public LaunchableApp(Parcel in) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        launchIntent = in.readParcelable(loader);
        icon = in.readParcelable(loader);
        label = in.readString();
        component = in.readParcelable(loader);
        installTime = in.readLong();
        appType = in.readInt();
    }
}
