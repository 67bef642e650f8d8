/*
 * Receives permission results after the user returns from the permission settings screen and
 * forwards them to the originating PermissionResponse.
 */
package com.ads.sdk;

import mobi.melvono.permissionsdk.Permission;
import mobi.melvono.permissionsdk.RequestListener;

/**
 * 权限设置页面回调
 */

public class SettingsResultListener implements RequestListener {
    public final PermissionResponse response;

    public SettingsResultListener(PermissionResponse response) {
        this.response = response;
    }

    /**
     * @param permissions Permission 对象的数组
     */
    @Override
    public void onPermissions(Permission[] permissions) {
        // A null or empty result, or a missing callback, ends here; otherwise the callback fires
        // only if every non-null permission is now granted.
        if (permissions != null && permissions.length > 0
                && response.callback != null) {
            response.notifyIfAllGranted(permissions, response.callback);
        }
    }
}
