/*
 * Checks Android runtime permissions through PermissionLite and, when some are missing, shows one
 * explanatory dialog at a time before requesting them. showPermissionDialog first asks
 * PermissionLite; if that reports not granted and no dialog is up, it builds a dialog whose
 * confirm button calls requestPermissionsWithCallback. That method drops permissions that are
 * already granted and hands the rest to PermissionLite with a PermissionResponse that relays the
 * result to the callback. The dialogShowing flag is the shared state that blocks a second dialog.
 */
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import mobi.melvono.permissionsdk.PermissionLite;

public class PermissionManager {
    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from creating
     * separate instances.
     */
    public static PermissionManager instance;
    /**
     * Set once a dialog is shown and cleared on dismiss or confirm, so calls made while it is up
     * return without opening another dialog.
     */
    public boolean dialogShowing = false;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Returns PermissionLite's answer for a request made with no callback; any exception is
     * printed and treated as granted (true).
     */
    public boolean requestPermissions(Context context, String[] permissions) {
        try {
            return PermissionLite.getInstance().build(context, permissions).request(null);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public void showPermissionDialog(final Context context, final String[] permissions, final PermissionCallback callback, @StringRes int titleRes, @StringRes int buttonTextRes, @StringRes int messageRes, @DrawableRes int iconRes) {
        if (!requestPermissions(context, permissions)) {
            if (dialogShowing) {
                return;
            }
            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(context);
            builder.setTitle(titleRes);
            builder.setButtonText(buttonTextRes);
            builder.setMessage(messageRes);
            builder.setIcon(iconRes);
            builder.setListener(new DialogHelper.DialogListener() {
                @Override
                public void onDismiss() {
                    dialogShowing = false;
                }

                @Override
                public void onConfirm() {
                    dialogShowing = false;
                    PermissionManager.this.requestPermissionsWithCallback(context, permissions, callback, true);
                }
            });
            Dialog dialog = builder.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialogShowing = true;
        } else if (callback != null) {
            callback.onGranted();
        }
    }

    public void requestPermissionsWithCallback(Context context, String[] permissions, PermissionCallback callback, boolean openSettings) {
        List<String> ungranted = new ArrayList<>();
        for (String permission : permissions) {
            // 0 is PackageManager.PERMISSION_GRANTED, so any other value marks the permission as
            // missing.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                ungranted.add(permission);
            }
        }
        // With nothing missing, the callback fires at once and no request is made; a null callback
        // simply returns.
        if (ungranted.size() == 0) {
            if (callback != null) {
                callback.onGranted();
                return;
            }
            return;
        }
        String[] toRequest = ungranted.toArray(new String[0]);
        // Only the missing permissions are requested; openSettings decides whether a permanent
        // denial leads PermissionResponse to open the settings screen.
        PermissionLite.getInstance().build(context, toRequest).request(new PermissionResponse(this, callback, openSettings, context));
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
