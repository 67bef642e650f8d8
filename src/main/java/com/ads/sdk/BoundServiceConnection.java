package com.ads.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bx.adsdk.OpenIdStub;

/**
 * The connection of OpenIdServiceClient: gives it the open id service of the binder (OpenIdStub)
 * and lets the client's wait end.
 */
public final class BoundServiceConnection implements ServiceConnection {

    public final OpenIdServiceClient client;

    public BoundServiceConnection(OpenIdServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.result = OpenIdStub.asInterface(service);
        OpenIdServiceClient.getBindLatch(client).countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.result = null;
    }
}
