package com.ads.sdk;

/**
 * Receiver that a DeviceInfoProvider keeps for its device notifications.
 */
public interface DeviceCallback {
}
