package com.ads.sdk;

/**
 * The device details that the app hands the Pangle security SDK (SdkProvider), which DeviceInfo
 * reads back from it.
 */
public interface SdkCallback {

    String getDeviceId();

    String getOperatorName();

    String getAndroidId();
}
