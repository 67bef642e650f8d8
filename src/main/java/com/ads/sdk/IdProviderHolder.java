package com.ads.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The open id provider of SdkBootstrap: the HeyTap open id service (OpenIdServiceClient), which
 * gives the OUID, DUID, GUID and AUID of the app.
 */
public final class IdProviderHolder {

    public static final class Holder {
        public static final IdProviderHolder INSTANCE = new IdProviderHolder();
    }

    public final OpenIdServiceClient client = new OpenIdServiceClient();

    /**
     * Binds the service (waiting up to 3 s, so not on the main thread); true when it answered.
     */
    public boolean init(Context context) {
        client.bindAndFetch(context, new IdSupplierCallback() {
            @Override
            public void register(IInterface service) {
            }

            @Override
            public void unregister() {
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        });
        return client.isSupported() && client.result != null;
    }

    public String getId(Context context, String kind) {
        return client.getIdentifier(context, kind);
    }
}
