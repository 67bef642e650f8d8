package com.ads.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The ids of the MSA service app, as IdSupplierImpl reads them.
 */
public interface MsaIdInterface extends IInterface {

    String getOaid() throws RemoteException;

    String getVaid() throws RemoteException;

    String getAaid() throws RemoteException;

    String getUdid() throws RemoteException;

    boolean isLimited() throws RemoteException;
}
