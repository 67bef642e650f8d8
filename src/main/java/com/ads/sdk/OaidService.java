package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Huawei's open device identifier service ("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
 * IdentifierReader makes its calls on the proxy's binder.
 */
public interface OaidService extends IInterface {

    String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

    abstract class Stub extends Binder implements OaidService {

        public static OaidService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof OaidService) {
                return (OaidService) local;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements OaidService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
