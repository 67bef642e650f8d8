/*
 * Binder client for a remote service that returns a device id string. asInterface() returns the
 * local object when the binder lives in this process. Otherwise it wraps the binder in Proxy2,
 * which marshals each call into a Parcel transaction.
 */
package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface2 extends IInterface {

  String getDeviceId() throws RemoteException;

  public static abstract class Stub extends Binder implements DeviceIdInterface2 {
    public static DeviceIdInterface2 asInterface(IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // queryLocalInterface matches by descriptor, which must equal the token that getDeviceId
      // writes.
      IInterface iin = obj.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
      if (((iin != null) && (iin instanceof DeviceIdInterface2))) {
        return ((DeviceIdInterface2) iin);
      }
      return new Proxy2(obj);
    }

    public static class Proxy2 implements DeviceIdInterface2 {
      public IBinder remote;

      public Proxy2(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public String getDeviceId() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        String _result;
        try {
          _data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
          // Transaction code 1 selects getDeviceId. readException rethrows any exception the
          // service reported, before the string is read.
          this.remote.transact(1, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readString();
        } finally {
          // Both parcels go back to the pool even when transact throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }
}
