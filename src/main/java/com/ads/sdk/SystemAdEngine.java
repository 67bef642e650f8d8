package com.ads.sdk;

import android.content.Context;

/**
 * vivo's OAID, from its identifier provider (IdentifierService), when the system says it has one.
 */
public final class SystemAdEngine implements AdEngine {

    public static boolean isSupported(Context context) {
        return "1".equals(IdentifierService.getSystemProperty("persist.sys.identifierid.supported"));
    }

    @Override
    public String getId(Context context) {
        if (!isSupported(context)) {
            return null;
        }
        IdentifierService service = new IdentifierService(context, new IdSupplierCallback() {
            @Override
            public void register(android.os.IInterface ignored) {
            }

            @Override
            public void unregister() {
            }

            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        });
        try {
            return service.getOaid();
        } finally {
            service.unbind();
        }
    }
}
