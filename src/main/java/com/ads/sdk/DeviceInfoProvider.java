/*
 * Supplies app identity, signing bytes, version, device and network details and a request body,
 * and accepts a DeviceCallback.
 */
package com.ads.sdk;

public interface DeviceInfoProvider {
    String getAppId();

    String getAppName();

    byte[] getSignature();

    int getVersionCode();

    String getUserAgent();

    byte getNetworkType();

    String getDeviceModel();

    byte[] getRequestBody();

    String getOsVersion();

    void setCallback(DeviceCallback callback);
}
