package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.pgl.sys.ces.b;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static device readers. Every getter catches all failures and returns a string, never null.
 */
public class DeviceInfo {
    public static double batteryCapacity = -1.0D;

    @SuppressLint({"MissingPermission"})
    public static String getDeviceId(Context context) {
        SdkCallback manager = b.e();
        String host = "";

        try {
            if (manager != null) {
                host = manager.getDeviceId();
            }
        } catch (Throwable e) {
            host = "";
        }

        return host != null ? host.trim() : "";
    }

    public static String getOperatorName() {
        String host = "";

        try {
            SdkCallback manager = b.e();
            if (manager != null) {
                host = manager.getOperatorName();
            }
        } catch (Throwable e) {
            host = "";
        }

        // Concatenation turns a null operator name into the text "null", not an empty string.
        return host + "";
    }

    @SuppressLint({"MissingPermission"})
    public static String getAndroidId(Context context) {
        SdkCallback manager = b.e();
        String host = null;

        try {
            if (manager != null) {
                host = manager.getAndroidId();
            }
        } catch (Throwable e) {
            host = null;
        }

        return host == null ? "" : host.trim();
    }

    public static String getBatteryCapacity(Context context) {
        // The value is read once through the hidden PowerProfile class and cached
        if (batteryCapacity < 0.0D) {
            double localBatteryCapacity = 0.0D;

            try {
                Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
                Object profile = profileClass.getConstructor(Context.class).newInstance(context);
                Method method = profileClass.getDeclaredMethod("getAveragePower", String.class);
                method.setAccessible(true);
                localBatteryCapacity = (Double) method.invoke(profile, "battery.capacity");
            } catch (Throwable e) {
            }

            // A failed read caches 0. Since 0 is not below zero, it is not retried. Values are
            // truncated, so 3000.7 gives "3000".
            batteryCapacity = localBatteryCapacity;
            return Integer.toString((int) localBatteryCapacity);
        } else {
            return Integer.toString((int) batteryCapacity);
        }
    }

    public static String getSettingsAndroidId(Context context) {
        String androidId = null;

        try {
            // Gives an empty string when the setting is missing or the lookup throws.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
        }

        return androidId == null ? "" : androidId.trim();
    }

    public static String getTimeZoneName() {
        String timeZone = null;

        try {
            // Short name of the standard (non-daylight) time, taken from the default zone.
            timeZone = TimeZone.getDefault().getDisplayName(false, 0);
        } catch (Throwable e) {
        }

        return timeZone == null ? "" : timeZone.trim();
    }

    public static String getLocaleString(Context context) {
        String locale = null;

        try {
            Locale localeObject = context.getResources().getConfiguration().locale;
            // Language and country joined by an underscore, such as "en_US". An empty country
            // leaves a trailing underscore.
            locale = localeObject.getLanguage() + "_" + localeObject.getCountry();
        } catch (Throwable e) {
        }

        return locale == null ? "" : locale.trim();
    }
}
