package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Samsung's OAID, from its device id service.
 */
public final class Android30AdEngine extends BaseServiceConnector<DeviceIdInterface> {

    public Android30AdEngine() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public ServiceBinder.BinderOperation<DeviceIdInterface, String> createOperation() {
        return new ServiceBinder.BinderOperation<DeviceIdInterface, String>() {
            @Override
            public DeviceIdInterface asInterface(IBinder binder) {
                return DeviceIdServiceStub.asInterface(binder);
            }

            @Override
            public String call(DeviceIdInterface service) throws RemoteException {
                return service == null ? null : service.getOaid();
            }
        };
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }
}
