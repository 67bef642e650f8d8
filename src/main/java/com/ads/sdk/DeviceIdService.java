package com.ads.sdk;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface DeviceIdService extends IInterface {
   String getDeviceId() throws RemoteException;

   /**
    * The device's telephony and Wi-Fi readings, as a reader of them offers them.
    */
   interface DeviceReader {

      String getDeviceId();

      String getAndroidId();

      WifiInfo getWifiInfo();

      List<ScanResult> getScanResults();

      String getOperatorName();

      String getSimSerialNumber();

      String getNetworkOperator();
   }

   public abstract static class DeviceIdStub extends Binder implements DeviceIdService {
      /**
       * A null binder gives null. A binder in this process returns its local implementation; any
       * other gets a proxy making IPC calls.
       */
      public static DeviceIdService asInterface(IBinder obj) {
         if (obj == null) return null;

         IInterface iface = obj.queryLocalInterface(
            "com.samsung.android.deviceidservice.IDeviceIdService");

         if (iface != null && iface instanceof DeviceIdService) {
            return (DeviceIdService) iface;
         }

         return new DeviceIdProxy(obj);
      }

      public static class DeviceIdProxy implements DeviceIdService {
         @Override
         public IBinder asBinder() {
            return remote;
         }

         public IBinder remote;

         public DeviceIdProxy(final IBinder remote) {
            this.remote = remote;
         }

         public String getDeviceId() throws RemoteException {
            // Both parcels are recycled in finally, also when transact or readException throws.
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
               // the "1" integer is the transaction code of the first exposed method
               remote.transact(1, _data, _reply, 0);
               // Rethrows an exception reported by the remote side before the result string is
               // read.
               _reply.readException();
               return _reply.readString();
            } finally {
               _reply.recycle();
               _data.recycle();
            }
         }

      }


   }

}
