package mobi.melvono.dsp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ads.sdk.DeviceUtils;
import com.ads.sdk.HashUtils;

import mobi.melvono.base.ComponentHolder;

/**
 * The app and device facts a DSP request carries, read from the mediation SDK's context.
 */
public class Androids {

    public static String getAppName() {
        Context context = ComponentHolder.getContext();
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getPackageName() {
        return ComponentHolder.getContext().getPackageName();
    }

    public static String getAppVersionName() {
        Context context = ComponentHolder.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceIdOrAndroidId() {
        return DeviceUtils.getDeviceId(ComponentHolder.getContext());
    }

    /**
     * Lower-case hex; empty for a null input.
     */
    public static String md5(String value) {
        return HashUtils.md5(value);
    }

    /**
     * The OpenRTB connection type: 0 unknown, 1 ethernet, 2 wifi, 3 cellular.
     */
    public static int getNetworkState(Context context) {
        if (context == null) {
            return 0;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_MOBILE:
                return 3;
            default:
                return 0;
        }
    }
}
