package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdServiceStub extends Binder
  implements DeviceIdInterface
{
  public DeviceIdServiceStub()
  {
  }

  /**
   * Returns the local implementation if the binder has one, otherwise wraps it in a proxy.
   *
   * @param obj the binder, may be null
   * @return the interface, or null for a null binder
   */
public static DeviceIdInterface asInterface(IBinder obj)
  {
    if (obj == null)
    {
      return null;
    }
    // The descriptor string must match the one the remote service registers, or every binder gets
    // proxied.
    IInterface iin = obj.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
    // A local object of another interface type falls through to the proxy instead of being cast.
    if ((iin != null) && (iin instanceof DeviceIdInterface))
    {
      return (DeviceIdInterface)iin;
    }
    return new DeviceIdServiceProxy(obj);
  }
}
