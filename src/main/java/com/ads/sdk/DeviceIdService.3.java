package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for a service whose single call returns a device id string.
 */
public interface DeviceIdService extends IInterface {
   String getDeviceId() throws RemoteException;

   abstract class Stub extends Binder implements DeviceIdService {

      public static DeviceIdService asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         }
         // A binder in the same process yields the local object, which is called directly.
         // Otherwise calls go through Proxy2.
         IInterface localInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
         if (localInterface != null && localInterface instanceof DeviceIdService) {
            return (DeviceIdService) localInterface;
         }
         return new Proxy2(binder);
      }

      public static class Proxy2 implements DeviceIdService {
         public IBinder remote;

         public Proxy2(IBinder binder) {
            super();
            this.remote = binder;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public String getDeviceId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               // The interface token and transaction code 1 must match what the service expects
               // for getDeviceId.
               data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
               this.remote.transact(1, data, reply, 0);
               // Rethrows an exception reported by the remote side before the string is read.
               reply.readException();
               return reply.readString();
            }
            finally {
                // Parcels are obtained from a pool and are returned even when the call throws.
                reply.recycle();
                data.recycle();
            }
         }
      }
   }
}
