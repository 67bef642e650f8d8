/*
 * Static helpers that collect device, network, locale and app facts as strings or ints for ad
 * requests. Most wrap the lookup in a try/catch and return "", 0 or a fixed fallback instead of
 * throwing. Some results are cached: battery capacity and the combined device id in static fields,
 * and the user agent through AdConstants. fetchIpAddress stores its result in SharedPrefs
 * asynchronously. getDeviceId2 falls through several identifier sources until one is usable.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.bx.adsdk.bean.FlagBean;
import com.bx.adsdk.bean.ResponsBean;
import com.pgl.sys.ces.b;
import com.cyrelor.word.MyApp;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * A negative value means not read yet. After one attempt the field holds the read value or 0,
     * so a failed read is not retried.
     */
    public static double batteryCapacity = -1.0D;

    @SuppressLint({"MissingPermission"})
    public static String getDeviceId(Context context) {
        // A null callback, a thrown error or a null value all give ""; any other value is trimmed.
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

        // Appending "" turns a null from the callback into the four-letter string "null", not "".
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
                // Uses reflection to build the internal PowerProfile and call getAveragePower with
                // "battery.capacity". The double is truncated for the string; for example, 3000.0
                // becomes "3000", and a failure becomes "0".
                Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
                Object profile = profileClass.getConstructor(Context.class).newInstance(context);
                Method method = profileClass.getDeclaredMethod("getAveragePower", String.class);
                method.setAccessible(true);
                localBatteryCapacity = (Double) method.invoke(profile, "battery.capacity");
            } catch (Throwable e) {
            }

            batteryCapacity = localBatteryCapacity;
            return Integer.toString((int) localBatteryCapacity);
        } else {
            return Integer.toString((int) batteryCapacity);
        }
    }

    public static String getSettingsAndroidId(Context context) {
        String androidId = null;

        try {
            // Reads ANDROID_ID straight from Settings.Secure, unlike getAndroidId, which goes
            // through the callback.
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
        }

        return androidId == null ? "" : androidId.trim();
    }

    public static String getTimeZoneName() {
        String timeZone = null;

        try {
            // The arguments ask for the short name of standard time, without daylight saving (0 is
            // TimeZone.SHORT).
            timeZone = TimeZone.getDefault().getDisplayName(false, 0);
        } catch (Throwable e) {
        }

        return timeZone == null ? "" : timeZone.trim();
    }

    public static String getLocaleString(Context context) {
        String locale = null;

        try {
            Locale localeObject = context.getResources().getConfiguration().locale;
            // Gives language_country, for example "en_US". A locale with no country gives "en_".
            locale = localeObject.getLanguage() + "_" + localeObject.getCountry();
        } catch (Throwable e) {
        }

        return locale == null ? "" : locale.trim();
    }

    /**
     * Appends the last digit of the length of each of eight Build fields to a fixed digit string.
     * For example, a MODEL of length 7 adds "7". The UUID takes that string's hashCode as its high
     * bits and the serial's hashCode as its low bits, so the same build always yields the same
     * value.
     */
    public static String generateUuid() {// 算法生成设备ID
        try {
            String imei = "3883756";
            imei += Build.BOARD.length() % 10;
            imei += Build.BRAND.length() % 10;
            imei += Build.DEVICE.length() % 10;
            imei += Build.HARDWARE.length() % 10;
            imei += Build.ID.length() % 10;
            imei += Build.MODEL.length() % 10;
            imei += Build.PRODUCT.length() % 10;
            imei += Build.SERIAL.length() % 10;
            return new UUID(imei.hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return "";
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null from getSubscriberId is returned as it is. Only a thrown error, such as a
            // missing permission, gives "".
            String imsi = telephonyManager.getSubscriberId();
            LogUtil.logDebug(new Object[]{"运营商代码-" + imsi});
            return imsi;
        } catch (Throwable e) {
        }
        return "";
    }


    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getDeviceId();
        } catch (Throwable e) {
            LogUtil.logError(e.getMessage());
        }
        return "";
    }

    /**
     * Holds the first identifier getDeviceId2 found; an empty value makes the next call search
     * again.
     */
    public static String cachedDeviceId = "";

    /**
     * Tries sources in order: IMEI, getAndroidId, then the serial (Build.UNKNOWN counts as
     * missing), then the Wi-Fi MAC (the 02:00:00:00:00:00 placeholder counts as missing), then
     * generateUuid without dashes, and finally FlagBean.oaId. The finally block's return replaces
     * the others, so any exception yields "". An empty final result is cached as empty and the
     * search repeats on the next call.
     */
    public static String getDeviceId2(Context context) {
        try {
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                return cachedDeviceId;
            }
            String deviceId = getImei(context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getAndroidId(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = getSerialNumber();
                    if (TextUtils.isEmpty(deviceId) || Build.UNKNOWN.equals(deviceId)) {
                        deviceId = getMacAddress2(context);
                        if (TextUtils.isEmpty(deviceId) || "02:00:00:00:00:00".equals(deviceId)) {
                            deviceId = generateUuid().replace("-", "");
                            if (TextUtils.isEmpty(deviceId)) {
                                deviceId = FlagBean.oaId;
                            }
                        }
                    }
                }
            }
            cachedDeviceId = deviceId;
            return deviceId;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            cachedDeviceId = "";
        } finally {
            return cachedDeviceId;
        }
    }

    @SuppressLint({"MissingPermission"})
    public static int getNetworkType(Context context) {
        // Codes: 0 means no connection or unknown, 2, 3 and 4 are mobile generations, and 6 is
        // Wi-Fi. Other transports stay 0.
        int netType = 0;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                return netType;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = 6;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subTypeName = networkInfo.getSubtypeName();

                Log.e("cocos2d-x", "Network getSubtypeName : " + subTypeName);
                // TD-SCDMA   networkType is 17
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        netType = 0;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case 4: // TelephonyManager.NETWORK_TYPE_CDMA
                    case 7: // TelephonyManager.NETWORK_TYPE_1xRTT:
                    case 11: // TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case 12:// TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case 14: // TelephonyManager.NETWORK_TYPE_EHRPD:
                    case 15: // TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = 4;
                        break;
                    // Unlisted subtypes fall back to the subtype name; for example, TD-SCDMA
                    // (subtype 17) matches "TD-SCDMA" and gives 3. A null name throws here, and
                    // the catch returns the 0 still held in netType.
                    default:
                        if (subTypeName.equalsIgnoreCase("TD-SCDMA") || subTypeName.equalsIgnoreCase("WCDMA") || subTypeName.equalsIgnoreCase("CDMA2000")) {
                            netType = 3;
                        } else {
                            netType = 0;
                        }
                        break;
                }
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return netType;
    }

    /**
     * Maps 0 to "1" and every other code to its own digit. For example, no connection gives "1"
     * and Wi-Fi (6) gives "6".
     */
    public static String getNetworkTypeCode(Context context) {
        int netType = getNetworkType(context);
        String type = "1";
        switch (netType) {
            case 2:
                type = "2";
                break;
            case 3:
                type = "3";
                break;
            case 4:
                type = "4";
                break;
            case 5:
                type = "5";
                break;
            case 6:
                type = "6";
                break;
        }
        return type;
    }

    public static int isCharging(Context context) {
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
            // without registering anything. A null intent throws and is caught, which yields 0.
            Intent batteryStatus = context.getApplicationContext().registerReceiver(null, ifilter);
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            int isCharging = 0;
            // Status 5 is BATTERY_STATUS_FULL, so a full battery also counts as charging.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == 5) {
                isCharging = 1;
            }
            LogUtil.logDebug(new Object[]{isCharging == 1 ? "正在充电" : "没充电"});
            return isCharging;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return 0;
    }

    public static int hasSimCard(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            int sim;
            // Only ABSENT and UNKNOWN give 0. Every other state, including locked or not ready,
            // counts as a SIM present, and an exception also gives 1.
            switch (telephony.getSimState()) {
                case TelephonyManager.SIM_STATE_ABSENT:
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    sim = 0;
                    break;
                default:
                    sim = 1;
                    break;
            }
            LogUtil.logDebug(new Object[]{sim == 1 ? "有SIM卡" : "无SIM卡"});
            return sim;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return 1;
        }

    }

    public static String getOperatorCode(Context context) {
        //	0：无  1：移动运营商  2：电信运营商  3：联通运营商	99:	其他运营商
        String operator = "0";
        String subscriberId = getSubscriberId2(context);
        LogUtil.logDebug(new Object[]{"运营商代码-" + subscriberId});

        // Maps IMSI prefixes: 46000, 46002 and 46007 give "1", 46001 and 46006 give "3", 46003
        // gives "2", and any other non-empty id gives "99". A null or empty id keeps "0".
        if (!TextUtils.isEmpty(subscriberId)) {
            if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002") || subscriberId.startsWith("46007")) {
                operator = "1";
            } else if (subscriberId.startsWith("46001") || subscriberId.startsWith("46006")) {
                operator = "3";
            } else if (subscriberId.startsWith("46003")) {
                operator = "2";
            } else {
                operator = "99";
            }
        }
        return operator;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMacAddress2(Context context) {
        try {
            WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr != null) {
                // getDeviceId2 treats the 02:00:00:00:00:00 placeholder that recent Android
                // versions return as missing.
                return wifiMgr.getConnectionInfo().getMacAddress();
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return "";
    }

    public static String getSerialNumber() {
        try {
            // Recent Android versions report Build.UNKNOWN here, which getDeviceId2 skips.
            return Build.SERIAL;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return "";
    }


    /**
     * Returns the current display width in pixels, or 0 for a null context or on any error.
     */
    public static int getScreenWidth(Context context) {
        if (context != null) {
            try {
                return context.getResources().getDisplayMetrics().widthPixels;
            } catch (Exception e) {
                LogUtil.logError(e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Returns the current display height in pixels, or 0 for a null context or on any error.
     */
    public static int getScreenHeight(Context context) {
        if (context != null) {
            try {
                return context.getResources().getDisplayMetrics().heightPixels;
            } catch (Exception e) {
                LogUtil.logError(e.getMessage());
            }
        }
        return 0;
    }

    public static int getDeviceType(Context context) {
        // 设备类型 1:手机 2:平板 3:tv
        try {
            PackageManager manager = context.getPackageManager();
            // The GPS check comes first: a device without GPS gives 3 whatever its screen size.
            if (!manager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
                // 判断是否为 TV
                return 3;
            }
            // The masked size values run from small (1) to xlarge (4), so large and xlarge both
            // count as a tablet.
            boolean isPad = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            if (isPad) {
                // xlarge or large
                return 2;
            } else {
                return 1;
            }

        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }

        return 1;
    }

    /**
     * Returns at once. The response callbacks later store the parsed "cip" value under the "IP"
     * key in SharedPrefs, or "" on failure or when the data is empty.
     */
    public static void fetchIpAddress(Context mContext) {
        try {
            HttpUtils.getWithDomain("http://pv.sohu.com/cityjson?ie=utf-8", "", null, new ResponseCallback2() {

                @Override
                public void onResponse(ResponsBean bean) {
                    super.onResponse(bean);
                    String data = bean.data;
                    String ip = "";
                    if (!TextUtils.isEmpty(data)) {
                        // Keeps only the first {...} block of the response. A response without
                        // braces becomes empty.
                        int start = data.indexOf("{"), end = data.indexOf("}");
                        data = start >= 0 && end > start ? data.substring(start, end + 1) : "";
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                JSONObject jsonOject = new JSONObject(data);
                                // Expects the braced block to be a JSON object with a "cip" field.
                                // A parse error leaves ip as "", which the store below writes
                                // again.
                                ip = jsonOject.getString("cip");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                SharedPrefs.getInstance(mContext)
                                        .putString("IP", "");
                            }
                        }
                        LogUtil.logDebug(new Object[]{"ip---" + ip});
                    }
                    SharedPrefs.getInstance(mContext)
                            .putString("IP", ip);
                }

                @Override
                public void onFailure(String e, String message) {
                    super.onFailure(e, message);
                    SharedPrefs.getInstance(mContext)
                            .putString("IP", "");
                }
            });
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }


    /**
     * The first call with no cached value creates a HiddenWebView just to read its default user
     * agent. It then caches that value in AdConstants and destroys the view.
     */
    public static String getUserAgent(Context context) {
        try {
            String useragent = AdConstants.getUserAgent();
            if (TextUtils.isEmpty(useragent)) {
                HiddenWebView webView = new HiddenWebView(context);
                useragent = webView.getSettings().getUserAgentString();
                AdConstants.setUserAgent(useragent);
                webView.destroy();
            }
            LogUtil.logDebug(new Object[]{"useragent" + useragent});
            return useragent;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return "";
    }

    /**
     * Returns null on failure. The callers below turn that into "" or 0.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Throwable e) {
            LogUtil.logError(e.getMessage());
        }
        return "";
    }

    // the version code, as the config request's pkg_ver
    public static String getPackageVersion(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    // the version name, as the config request's app_ver
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    // the advertising id that the start read (MyApp.gaid), "" until it is known
    public static String getGaid(Context context) {
        return MyApp.gaid == null ? "" : MyApp.gaid;
    }

    /**
     * Install time in milliseconds since the epoch, or 0 when the package info is unavailable.
     */
    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    // the bundle id: the app's package name
    public static String getBid(Context context) {
        return context.getPackageName();
    }
}
