/*
 * Turns a binder into a DeviceIdInterface. A null binder gives null. A local object registered
 * under the service descriptor is returned directly. Any other binder is wrapped in a
 * DeviceIdProxy that makes the calls across processes.
 */
package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdStub extends Binder implements DeviceIdInterface {

    public static DeviceIdInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localIInterface = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
        if (localIInterface != null &&
                (localIInterface instanceof DeviceIdInterface)) {
            return (DeviceIdInterface) localIInterface;
        }
        return new DeviceIdProxy(binder);
    }
}
