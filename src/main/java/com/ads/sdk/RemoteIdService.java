/*
 * Binder interface to a remote service. Each call crosses processes and may throw RemoteException.
 */
package com.ads.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 调用远程service获取id
 */
public interface RemoteIdService extends IInterface {

    /**
     * 获取id
     *
     * @return id
     * @throws RemoteException 调用异常
     */
    String getId() throws RemoteException;

    void reset() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;
}
