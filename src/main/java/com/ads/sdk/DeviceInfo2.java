/*
 * Reads device properties and identifiers on first use and keeps each one in a static field,
 * returning it while it is non-empty. did is loaded from KeyValueStore when the class initializes
 * and refreshed once from AppLog. Otherwise it is derived from the Android ID or from a stored
 * random UUID. One telephony lookup fills both deviceId and subscriberIdCache. Failed system
 * lookups are swallowed, which leaves the field null or at its default.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.util.UUID;

/** Device and identifier info, cached in static fields. */
public class DeviceInfo2
{
    public static String model;

    /**
     * Holds the OS release string cached by getOsVersion, not the brand; getBrand uses brandName.
     */
    public static String brand;

    public static int deviceType; // 1-normal, 2-large-screen, 3-television

    public static String deviceId;

    public static String subscriberIdCache;

    public static String did;

    public static String brandName;

    public static String androidId;

    /**
     * Set on the first getDid call, so AppLog is asked only once per process.
     */
    public static boolean didSynced;

    static
    {
        did = KeyValueStore.getInstance().getString("did", null);
    }

    /**
     * Returns true only for the television UI mode. Any other mode, or a failure reading the
     * configuration, gives false.
     */
    public static boolean isTablet(Context context)
    {
        boolean isTablet = false;
        try
        {
            int uiMode = context.getResources().getConfiguration().uiMode;
            int screenMode = uiMode & Configuration.UI_MODE_TYPE_MASK;
            if (screenMode == Configuration.UI_MODE_TYPE_TELEVISION)
            {
                return true;
            }
        }
        catch (Throwable t)
        {
            isTablet = false;
        }
        return isTablet;
    }

    /**
     * An empty result is not cached, so the lookup repeats on each call until it succeeds.
     */
    public static String getAndroidId()
    {
        if (TextUtils.isEmpty(androidId))
        {
            try
            {
                androidId = Settings.Secure.getString(
                        AppContextProvider.getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
            catch (Throwable t)
            {
            }
        }
        return androidId;
    }

    public static String getBrand()
    {
        if (TextUtils.isEmpty(brandName))
        {
            brandName = Build.BRAND;
        }
        return brandName;
    }

    @SuppressLint("MissingPermission")
    public static String getSubscriberId()
    {
        // getDeviceId and getSubscriberId share this lookup. An exception, for example from a
        // missing permission, is swallowed and the fields stay null.
        if (TextUtils.isEmpty(subscriberIdCache))
        {
            try
            {
                final TelephonyManager tm = (TelephonyManager)
                        AppContextProvider.getContext()
                                .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null)
                {
                    deviceId = tm.getDeviceId();
                    subscriberIdCache = tm.getSubscriberId();
                }
            }
            catch (Throwable ignored)
            {

            }
        }

        return subscriberIdCache;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId()
    {
        if (TextUtils.isEmpty(deviceId))
        {
            try
            {
                final TelephonyManager tm = (TelephonyManager) AppContextProvider.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null)
                {
                    deviceId = tm.getDeviceId();
                    subscriberIdCache = tm.getSubscriberId();
                }
            }
            catch (Throwable ignored)
            {
            }
        }

        return deviceId;
    }

    public static String getOsVersion()
    {
        if (TextUtils.isEmpty(brand))
        {
            brand = Build.VERSION.RELEASE;
        }
        return brand;
    }

    public static String getModel()
    {
        if (TextUtils.isEmpty(model))
        {
            model = Build.MODEL;
        }
        return model;
    }

    public static String getIid()
    {
        return AppLog.getIid();
    }

    /**
     * Ignores an empty value or the value already held. Otherwise it stores the new value in
     * memory and in KeyValueStore under did.
     */
    public static void setDid(String did1)
    {
        if (!TextUtils.isEmpty(did1) && !did1.equals(did))
        {
            did = did1;
            KeyValueStore.getInstance().putString("did", did);
        }
    }

    /**
     * Order of preference: AppLog's did, checked once, then the did already held, then "ouid_"
     * plus the Android ID, then "uuid_" plus a UUID saved under uuid. Only AppLog's value is
     * written to the did key. The fallbacks stay in memory and are derived again after a restart.
     */
    public static String getDid()
    {
        if (!didSynced)
        {
            didSynced = true;
            String did2 = AppLog.getDid();
            if (!TextUtils.isEmpty(did2))
            {
                did = did2;
                KeyValueStore.getInstance().putString("did", did);
            }
        }

        if (TextUtils.isEmpty(did))
        {
            String androidId = getAndroidId();
            if (!TextUtils.isEmpty(androidId))
            {
                // For example, an Android ID of a1b2 gives ouid_a1b2.
                did = "ouid_" + androidId;
            }
        }

        if (TextUtils.isEmpty(did))
        {
            String uuid = KeyValueStore.getInstance().getString("uuid", null);
            if (TextUtils.isEmpty(uuid))
            {
                uuid = UUID.randomUUID().toString();
                KeyValueStore.getInstance().putString("uuid", uuid);
            }

            did = uuid;
            if (!TextUtils.isEmpty(did))
            {
                did = "uuid_" + did;
            }
        }

        return did;
    }

    /**
     * Only the television result, 3, is cached. The large-screen (2) or normal (1) answer is
     * returned without being stored, so it is worked out again on every call.
     */
    public static int getDeviceType(Context context)
    {
        if (deviceType <= 0)
        {
            if (isTablet(context))
            {
                deviceType = 3;
            }
            else
            {
                return isLargeScreen(context) ? 2 : 1;
            }
        }
        return deviceType;
    }

    public static boolean isLargeScreen(Context context)
    {
        boolean isLarge = false;
        try
        {
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            // Matches both the large and xlarge size buckets, because SIZE_MASK values increase
            // with screen size.
            if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
            {
                isLarge = true;
            }
        }
        catch (Throwable t)
        {
            isLarge = false;
        }
        return isLarge;
    }
}
