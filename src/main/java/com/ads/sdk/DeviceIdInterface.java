package com.ads.sdk;

import android.os.IInterface;

/**
 * A maker's device id service (Lenovo's "com.zui.deviceidservice", Samsung's
 * "com.samsung.android.deviceidservice"): the OAID and UDID, for the device or for one app.
 */
public interface DeviceIdInterface extends IInterface {

    String getOaid();

    String getUdid();

    boolean isSupported();

    String getOaidForPackage(String packageName);

    String getUdidForPackage(String packageName);
}
