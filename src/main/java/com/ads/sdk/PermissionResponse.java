/*
 * Relays PermissionLite's results for a multi-permission request to a PermissionCallback. Grants
 * call the callback and plain denials do nothing. Permissions denied with no further prompting
 * open the system permission settings when openSettings is set. The result from the settings
 * screen comes back through SettingsResultListener, which calls notifyIfAllGranted.
 */
package com.ads.sdk;

import android.content.Context;

import mobi.melvono.permissionsdk.Permission;
import mobi.melvono.permissionsdk.PermissionLite;
import mobi.melvono.permissionsdk.PermissionMulitResponse;

public class PermissionResponse implements PermissionMulitResponse {
    public final PermissionManager.PermissionCallback callback;
    public final Context context;
    public final boolean openSettings;

    /**
     * The PermissionManager argument is not stored.
     */
    public PermissionResponse(PermissionManager permissionManager, PermissionManager.PermissionCallback callback, boolean openSettings, Context context) {
        this.callback = callback;
        this.openSettings = openSettings;
        this.context = context;
    }

    @Override
    public void onPermissionsGranted(String... strArr) {
        if (this.callback != null) {
            this.callback.onGranted();
        }
    }

    @Override
    public void onPermissionsDenied(String... strArr) {
    }

    @Override
    public void onPermissionsNoAgain(String... strArr) {
        // Needs a non-empty array and openSettings; otherwise a permanent denial ends without any
        // further action.
        if (strArr != null && strArr.length > 0 && this.openSettings) {
            PermissionLite.getInstance().startPermissionSettings(this.context, strArr, new SettingsResultListener(this));
        }
    }

    /**
     * Calls the callback only when no non-null entry is ungranted; null entries are skipped, so an
     * array of only nulls counts as all granted.
     */
    public final void notifyIfAllGranted(Permission[] permissions, PermissionManager.PermissionCallback permissionCallback) {
        boolean allGranted = true;
        for (Permission perm : permissions) {
            if (perm != null && !perm.isGranted()) {
                allGranted = false;
            }
        }
        if (allGranted) {
            permissionCallback.onGranted();
        }
    }
}
