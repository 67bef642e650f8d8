/*
 * Declares the binder interface for the MSA ID service (tracking-limit flag, ID, reset) and a
 * static conversion from an IBinder. A local object in the same process is returned directly; a
 * remote binder is wrapped in a proxy whose methods each delegate to a fresh top-level MsaIdProxy
 * on that binder.
 */
package com.ads.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

// 定义与服务进行 IPC 通讯的接口
public interface MsaIdService extends IInterface {
    boolean isTrackingLimited() throws RemoteException;

    String getId() throws RemoteException;

    void reset() throws RemoteException;

    abstract class MsaIdStub extends Binder implements MsaIdService {
        public static MsaIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localIInterface = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
                // The descriptor must match the one the service registered; otherwise
                // queryLocalInterface finds no local object and the proxy path is used.
                return (MsaIdService) ((localIInterface != null && localIInterface instanceof MsaIdService) ? localIInterface : new MsaIdProxy(binder));
            }
        }

        public static class MsaIdProxy implements MsaIdService {
            public IBinder remote;

            public MsaIdProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            // the calls themselves are the top-level MsaIdProxy's
            @Override
            public boolean isTrackingLimited() throws RemoteException {
                // A new wrapper is built per call, so no state is kept between calls, and a
                // RemoteException passes through to the caller.
                return new com.ads.sdk.MsaIdProxy(remote).isTrackingLimited();
            }

            @Override
            public String getId() throws RemoteException {
                return new com.ads.sdk.MsaIdProxy(remote).getId();
            }

            @Override
            public void reset() throws RemoteException {
                new com.ads.sdk.MsaIdProxy(remote).reset();
            }
        }
    }
}
