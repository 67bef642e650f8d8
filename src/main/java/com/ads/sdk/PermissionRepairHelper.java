package com.ads.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Counts the permissions the app's tools need that the user has not granted yet: storage (the
 * cleaners), changing system settings (setting a ringtone) and notification access (the
 * notification cleaner).
 */
public final class PermissionRepairHelper {

    private static final PermissionRepairHelper INSTANCE = new PermissionRepairHelper();

    public static PermissionRepairHelper getInstance() {
        return INSTANCE;
    }

    public int getPendingCount(Activity activity) {
        int count = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            count++;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            count++;
        }
        String listeners = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
        if (listeners == null || !listeners.contains(activity.getPackageName())) {
            count++;
        }
        return count;
    }
}
