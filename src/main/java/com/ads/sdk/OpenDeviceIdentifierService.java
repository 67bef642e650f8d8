/*
 * Defines a Binder interface for fetching an identifier and a tracking-limited flag from another
 * process. asInterface returns the local implementation when the binder lives in the same process,
 * and otherwise wraps it in a proxy. The proxy marshals each call into a Parcel transaction.
 */
package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdentifierService extends IInterface {

    public abstract String getId() throws RemoteException;
    public abstract boolean isTrackingLimited() throws RemoteException;

    public static abstract class Stub extends Binder implements OpenDeviceIdentifierService {

        /**
         * A null binder yields null. A local object of a different type falls through to the
         * proxy.
         */
        public static OpenDeviceIdentifierService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (iInterface != null && (iInterface instanceof OpenDeviceIdentifierService)) {
                return (OpenDeviceIdentifierService) iInterface;
            }
           return new Proxy2(obj);
        }

        public static class Proxy2 implements OpenDeviceIdentifierService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getId() throws RemoteException {
                // The request parcel carries the interface token so the receiving side can check
                // the descriptor. The reply parcel receives any remote exception followed by the
                // result.
                Parcel obtain = Parcel.obtain();
                Parcel ret = Parcel.obtain();
                try {
                    String descriptor = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
                    obtain.writeInterfaceToken(descriptor);
                    // Transaction code 1 selects getId and code 2 selects isTrackingLimited, so
                    // both codes must match the numbering used by the service.
                    remote.transact(1, obtain, ret, 0);
                    // Rethrows an exception reported by the remote side before the result is read.
                    ret.readException();
                    return ret.readString();
                } finally {
                    // Both parcels go back to the pool in finally, so they are released even when
                    // the transaction or reading throws.
                    ret.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isTrackingLimited() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel ret = Parcel.obtain();
                try {
                    String descriptor = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
                    obtain.writeInterfaceToken(descriptor);
                    remote.transact(2, obtain, ret, 0);
                    ret.readException();
                    // The flag arrives as an int, and any nonzero value means true.
                    return 0 != ret.readInt();
                } finally {
                    ret.recycle();
                    obtain.recycle();
                }
            }
        }
    }

}
