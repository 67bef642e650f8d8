/*
 * Supplies app version data, extras, a provider name and a report URL from an SdkConfig.
 * getVersionInfo starts from the config's version map and, when needsVersionInfo finds keys
 * missing, fills version_name, version_code and update_version_code from the package manager,
 * falling back to DeviceInfo if that lookup throws. Extras are cached after the first non-null
 * fetch and read by getAppUrl.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class VersionInfoProvider {

  public Map<String, Object> extras;
  public Context context;
  public SdkConfig provider;

  public VersionInfoProvider(@NonNull Context context, @NonNull SdkConfig provider) {
    this.context = context;
    this.provider = provider;
  }

  @NonNull
  public SdkConfig getProvider() {
    return provider;
  }

  @Nullable
  public Map<String, Object> getVersionInfo() {
    Map<String, Object> versionInfo = provider.getVersionMap();
    if (versionInfo == null) {
      // With no map from the config, an empty one is used, which needsVersionInfo always reports
      // as incomplete.
      versionInfo = new HashMap<String, Object>(4);
    }

    if (needsVersionInfo(versionInfo)) {
      try {
        PackageManager pkgManager = context.getPackageManager();
        PackageInfo pkgInfo = pkgManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Values go into the map returned by getVersionMap, overwriting any existing version_name
        // and version_code.
        versionInfo.put("version_name", pkgInfo.versionName);
        versionInfo.put("version_code", pkgInfo.versionCode);
        if (versionInfo.get("update_version_code") == null) {
          Object updateVersionCode = null;
          if (pkgInfo.applicationInfo.metaData != null)
            updateVersionCode = pkgInfo.applicationInfo.metaData.get("UPDATE_VERSION_CODE");
          // update_version_code prefers the UPDATE_VERSION_CODE meta-data value, else copies
          // version_code, e.g. versionCode 12 with no meta-data gives 12.
          if (updateVersionCode == null)
            updateVersionCode = versionInfo.get("version_code");
          versionInfo.put("update_version_code", updateVersionCode);
        }
      } catch (Throwable throwable) {
        versionInfo.put("version_name", DeviceInfo.getVersionName(context));
        versionInfo.put("version_code", DeviceInfo.getVersionCode(context));
        if (versionInfo.get("update_version_code") == null)
          versionInfo.put("update_version_code", versionInfo.get("version_code"));
      }
    }
    return versionInfo;
  }

  @Nullable
  public Map<String, Object> getExtras() {
    // A null result is not cached, so the config is asked again on the next call.
    if (extras == null) {
      extras = provider.getExtraMap();
    }
    return extras;
  }

  public String getProviderName() {
    return provider.getName();
  }

  public String getAppLabel() {
    return DeviceInfo.getAppName(context);
  }

  public static boolean needsVersionInfo(Map<String, Object> versionInfo) {
    // True when the map is empty or lacks a name (app_version or version_name), version_code or
    // update_version_code; e.g. a map with only app_version and version_code gives true.
    return versionInfo == null || versionInfo.isEmpty() ||
        ((!versionInfo.containsKey("app_version") && !versionInfo.containsKey("version_name")) ||
            !versionInfo.containsKey("version_code") ||
            !versionInfo.containsKey("update_version_code"));
  }

  /**
   * The server of the log uploader: the app's "app_url" extra, else the system property
   * "efs.report.api" or its default.
   */
  public String getAppUrl() {
    Map<String, Object> extras = getExtras();
    Object url = extras == null ? null : extras.get("app_url");
    return url != null ? url.toString() : System.getProperty("efs.report.api", "http://efs.report.example");
  }
}
