package com.ads.sdk;

import android.os.IBinder;

/**
 * Samsung's device id service over its binder: its one call (DeviceIdService's proxy) gives the
 * OAID; the service has no UDID and no per-app ids.
 */
public final class DeviceIdServiceProxy implements DeviceIdInterface {

    public final IBinder remote;
    public final DeviceIdService service;

    public DeviceIdServiceProxy(IBinder remote) {
        this.remote = remote;
        this.service = new DeviceIdService.DeviceIdStub.DeviceIdProxy(remote);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String getOaid() {
        try {
            return service.getDeviceId();
        } catch (Throwable e) {
            SdkLog.printError(e);
            return "";
        }
    }

    @Override
    public String getUdid() {
        return "";
    }

    @Override
    public boolean isSupported() {
        return remote.isBinderAlive();
    }

    @Override
    public String getOaidForPackage(String packageName) {
        return getOaid();
    }

    @Override
    public String getUdidForPackage(String packageName) {
        return "";
    }
}
