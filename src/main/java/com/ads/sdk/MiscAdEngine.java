package com.ads.sdk;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

/**
 * OPPO's open id (HeyTap "OUID"), through OpenIdServiceClient.
 */
public final class MiscAdEngine implements AdEngine {

    @Override
    public String getId(Context context) {
        OpenIdServiceClient client = new OpenIdServiceClient();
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
        try {
            return client.isSupported() && client.result != null ? client.getIdentifier(context, "OUID") : null;
        } finally {
            if (client.isSupported()) {
                client.unbind(context);
            }
        }
    }
}
