/*
 * Client-side binder proxy for a remote device-id service. Each call writes the interface token,
 * plus a package name for the two per-package calls, then transacts with a fixed code from 1 to 5.
 * It then rethrows any remote exception from the reply and reads a String or an int. The String
 * calls log any failure and return "", and isSupported returns false. Both parcels are recycled on
 * every path.
 */
package com.ads.sdk;

import android.os.IBinder;
import android.os.Parcel;

public final class DeviceIdProxy implements DeviceIdInterface {
    /**
     * The binder passed to the constructor; every call and asBinder go through it.
     */
    public IBinder remote;

    public DeviceIdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getOaid() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            // By binder convention the token must match the descriptor the service enforces, and
            // the transaction code selects the remote method.
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            this.remote.transact(1, data, reply, 0);
            // readException rethrows an exception that the service wrote into the reply. A remote
            // failure therefore lands in the catch and becomes "".
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            SdkLog.printError(e);
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public String getUdid() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            SdkLog.printError(e);
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public boolean isSupported() {
        // recyclePending is cleared only after the int is read. The inner finally recycles the
        // parcels on failure, and the lines after it recycle them on success, so each parcel is
        // recycled once. Unlike the String calls, this method logs nothing on failure.
        boolean recyclePending = false;

        boolean result;
        query: {
            try {
                recyclePending = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any nonzero int in the reply means supported.
                    result = reply.readInt() != 0;
                    recyclePending = false;
                } finally {
                    if (recyclePending) {
                        reply.recycle();
                        data.recycle();
                    }
                }

                reply.recycle();
                data.recycle();
                break query;
            } catch (Throwable e) {
            }

            // Any failure of the remote call counts as unsupported
            result = false;
            return result;
        }

        return result;
    }

    @Override
    public String getOaidForPackage(String packageName) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            // The package name follows the token, so the service reads it as the first argument of
            // code 4.
            data.writeString(packageName);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            SdkLog.printError(e);
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public String getUdidForPackage(String packageName) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            data.writeString(packageName);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            SdkLog.printError(e);
            result = "";
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
