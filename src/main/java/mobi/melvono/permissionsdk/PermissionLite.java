package mobi.melvono.permissionsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. A request asks the system through a headless fragment of the
 * calling activity and sorts the answers into granted, denied and "don't ask again".
 */
public class PermissionLite {
    public static final String FRAGMENT_TAG = "mobi.melvono.permissionsdk";
    public static final int REQUEST_PERMISSIONS = 0x5e1;
    public static final int REQUEST_SETTINGS = 0x5e2;
    public static final PermissionLite INSTANCE = new PermissionLite();

    public static PermissionLite getInstance() {
        return INSTANCE;
    }

    public Request build(Context context, String... permissions) {
        return new Request(context, permissions);
    }

    /**
     * Opens this app's page of the system settings; listener hears the permissions' state when the
     * user comes back. Without an activity the page opens in a new task and nobody is told.
     */
    public void startPermissionSettings(Context context, String[] permissions, RequestListener listener) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof FragmentActivity) {
            PermissionFragment fragment = attach((FragmentActivity) context);
            fragment.permissions = permissions;
            fragment.settingsListener = listener;
            fragment.startActivityForResult(intent, REQUEST_SETTINGS);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static PermissionFragment attach(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    public static class Request {
        public final Context context;
        public final String[] permissions;

        public Request(Context context, String[] permissions) {
            this.context = context;
            this.permissions = permissions;
        }

        /**
         * Returns true when every permission is already held (the response, if any, hears them
         * granted). Otherwise asks for the missing ones, when the context is an activity, and
         * returns false; the response hears the answer later.
         */
        public boolean request(PermissionMulitResponse response) {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(context, permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                if (response != null) {
                    response.onPermissionsGranted(permissions);
                }
                return true;
            }
            if (context instanceof FragmentActivity) {
                PermissionFragment fragment = attach((FragmentActivity) context);
                fragment.response = response;
                fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
            }
            return false;
        }
    }

    public static class PermissionFragment extends Fragment {
        public PermissionMulitResponse response;
        public RequestListener settingsListener;
        public String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_PERMISSIONS || response == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> noAgain = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else if (shouldShowRequestPermissionRationale(names[i])) {
                    denied.add(names[i]);
                } else {
                    noAgain.add(names[i]);
                }
            }
            PermissionMulitResponse target = response;
            response = null;
            if (!granted.isEmpty()) {
                target.onPermissionsGranted(granted.toArray(new String[0]));
            }
            if (!denied.isEmpty()) {
                target.onPermissionsDenied(denied.toArray(new String[0]));
            }
            if (!noAgain.isEmpty()) {
                target.onPermissionsNoAgain(noAgain.toArray(new String[0]));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_SETTINGS || settingsListener == null || permissions == null) {
                return;
            }
            Permission[] states = new Permission[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                states[i] = new Permission(permissions[i], isGranted(getActivity(), permissions[i]));
            }
            RequestListener target = settingsListener;
            settingsListener = null;
            target.onPermissions(states);
        }
    }
}
