/*
 * Classifies the active connection into NetworkState.NetworkType values and maps those values to
 * short strings. getNetworkType2 checks the connectivity service first and queries telephony only
 * for mobile connections, to tell 3G and 4G apart; getNetworkTypeName chains it with
 * networkTypeToString.
 */
package com.ads.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtils2 {

  public static NetworkState.NetworkType getNetworkType2(Context context) {
    try {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
          Context.CONNECTIVITY_SERVICE);
      if (manager == null) {
        return NetworkState.NetworkType.NONE;
      }
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      if (networkInfo == null || !networkInfo.isAvailable()) {
        return NetworkState.NetworkType.NONE;
      }
      int type = networkInfo.getType();
      if (ConnectivityManager.TYPE_WIFI == type) {
        return NetworkState.NetworkType.WIFI;
      }
      // Any connection type other than Wi-Fi or mobile is reported as MOBILE, with no further
      // detail.
      if (type != ConnectivityManager.TYPE_MOBILE) {
        return NetworkState.NetworkType.MOBILE;
      }
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // LTE maps to 4G and the listed HSPA, EVDO, EHRPD and UMTS types map to 3G; every other
      // radio type returns MOBILE, so no path here produces MOBILE_2G.
      switch (tm.getNetworkType()) {
        case TelephonyManager.NETWORK_TYPE_LTE:
          return NetworkState.NetworkType.MOBILE_4G;
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
        case TelephonyManager.NETWORK_TYPE_UMTS:
          return NetworkState.NetworkType.MOBILE_3G;
        default:
          return NetworkState.NetworkType.MOBILE;
      }
    } catch (Throwable e) {
      return NetworkState.NetworkType.MOBILE;
    }
  }

  public static String getNetworkTypeName(Context context) {
    NetworkState.NetworkType networkType = getNetworkType2(context);
    return networkTypeToString(networkType);
  }

  public static boolean isNetworkAvailable(Context context) {
    // Reports only whether an active network is available; a missing service or any exception
    // gives false.
    boolean isAvailable = false;
    try {
      ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
          Context.CONNECTIVITY_SERVICE);
      if (manager == null) {
        return false;
      }
      NetworkInfo networkInfo = manager.getActiveNetworkInfo();
      if (networkInfo != null && networkInfo.isAvailable()) {
        isAvailable = true;
      }
    } catch (Exception ignored) {
    }

    return isAvailable;
  }

  public static String networkTypeToString(NetworkState.NetworkType type) {
    // NONE gives the empty string; a null type makes the switch throw NullPointerException, which
    // is caught, so it also yields an empty string.
    String name = "";
    try {
      switch (type) {
        case WIFI:
          name = "wifi";
          break;
        case MOBILE_2G:
          name = "2g";
          break;
        case MOBILE_3G:
          name = "3g";
          break;
        case MOBILE_4G:
          name = "4g";
          break;
        case MOBILE:
          name = "mobile";
          break;
        default:
          break;
      }
    } catch (Exception ignored) {
    }
    return name;
  }
}
