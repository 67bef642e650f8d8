package com.ads.sdk;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Turns the MSA service's binder into an MsaIdInterface: the service's own object when it is in
 * this process, else the calls of MsaIdProxy over the binder (the OAID and the limit flag; the
 * proxy reads no other id).
 */
public final class MsaIdInterfaceFactory {

    public static MsaIdInterface asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
        if (local instanceof MsaIdInterface) {
            return (MsaIdInterface) local;
        }
        final MsaIdProxy proxy = new MsaIdProxy(binder);
        return new MsaIdInterface() {
            @Override
            public String getOaid() throws RemoteException {
                return proxy.getId();
            }

            @Override
            public String getVaid() {
                return "";
            }

            @Override
            public String getAaid() {
                return "";
            }

            @Override
            public String getUdid() {
                return "";
            }

            @Override
            public boolean isLimited() throws RemoteException {
                return proxy.isTrackingLimited();
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
