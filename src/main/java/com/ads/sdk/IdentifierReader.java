/*
 * Reads values from a bound remote identifier service. toInterface wraps the IBinder, then
 * queryIds makes two raw transactions on it and returns the string from the first and the flag
 * from the second as one Pair.
 */
package com.ads.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

public final class IdentifierReader implements ServiceConnector.ServiceCallback {
    public IdentifierReader() {
    }

    @Override
    public Object toInterface(IBinder iBinder) {
        return OaidService.Stub.asInterface(iBinder);
    }

    @Override
    public Object queryIds(Object obj) throws RemoteException {
        OaidService service = (OaidService) obj;
        if (service == null) {
            return null;
        }
        // The cast needs the proxy produced by toInterface, whose remote binder carries both
        // calls.
        OaidService.Stub.Proxy proxy = (OaidService.Stub.Proxy) service;
        String id;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token is written first, and readException runs before any read, so a
            // remote failure surfaces as an exception; finally recycles both parcels either way.
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.remote.transact(1, data, reply, 0);
            reply.readException();
            id = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        Boolean trackingLimited;
        data = Parcel.obtain();
        reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            proxy.remote.transact(2, data, reply, 0);
            reply.readException();
            // Any nonzero int counts as true.
            trackingLimited = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return new Pair<>(id, trackingLimited);
    }
}
