/*
 * Client-side Binder proxy that calls a remote service implementing "com.bun.lib.MsaIdInterface".
 * Each method follows the same steps: obtain parcels, write the interface token, transact with a
 * fixed code, rethrow any remote exception through readException, read the result, and recycle
 * both parcels in finally. The transaction codes are 1, 3 and 6, and they must match the service's
 * numbering.
 */
package com.ads.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MsaIdProxy implements MsaIdService {

    public IBinder remote;

    public MsaIdProxy(IBinder binder) {
        this.remote = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final boolean isTrackingLimited() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            // The call uses flag 0, so it blocks until the service writes its reply.
            this.remote.transact(1, data, reply, 0);
            // Must run before reading the result. It rethrows an exception that the service wrote
            // into the reply.
            reply.readException();
            // Any nonzero int reads as true.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            this.remote.transact(3, data, reply, 0);
            reply.readException();
            // Returns whatever string the service wrote, including null.
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void reset() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            // No result is read. Only a remote exception is surfaced.
            this.remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
