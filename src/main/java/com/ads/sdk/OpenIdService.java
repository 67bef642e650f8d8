package com.ads.sdk;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The OPPO/HeyTap open id service ("com.heytap.openid.IOpenID") as OpenIdServiceClient calls it:
 * getId(package, signature, kind) with kind "OUID", "DUID", "GUID" or "AUID".
 */
public interface OpenIdService extends IInterface {

    String getId(String packageName, String signature, String kind) throws RemoteException;
}
