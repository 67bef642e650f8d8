package com.ads.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The connection of OpenIdServiceClient: wraps the open id service's binder and lets the client's
 * wait end.
 */
public final class BoundServiceConnection implements ServiceConnection {

    public final OpenIdServiceClient client;

    public BoundServiceConnection(OpenIdServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, final IBinder service) {
        client.result = new OpenIdService() {
            @Override
            public String getId(String packageName, String signature, String kind) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(kind);
                    service.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return service;
            }
        };
        OpenIdServiceClient.getBindLatch(client).countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.result = null;
    }
}
