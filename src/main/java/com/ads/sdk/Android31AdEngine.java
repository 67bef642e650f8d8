/*
 * Fetches a device ID from a system service by binding to a fixed package and service class, then
 * calling getDeviceId over the binder. The base connector runs the binding flow. This subclass
 * supplies the intent that targets the service, and the operation that turns the raw binder into
 * the interface and makes the call.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

public final class Android31AdEngine extends BaseServiceConnector<DeviceIdInterface2> {
    public Android31AdEngine() {
        super("com.zui.deviceidservice");
    }

    @Override
    public ServiceBinder.BinderOperation<DeviceIdInterface2, String> createOperation() {
        return new ServiceBinder.BinderOperation<DeviceIdInterface2, String>() {
            @Override
            public DeviceIdInterface2 asInterface(IBinder binder) {
                return DeviceIdInterface2.Stub.asInterface(binder);
            }

            @Override
            public String call(DeviceIdInterface2 deviceidInterface) throws RemoteException {
                // A null interface gives a null ID instead of throwing.
                if (deviceidInterface == null) {
                    return null;
                }
                return deviceidInterface.getDeviceId();
            }
        };
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        return intent;
    }
}
