package com.ads.sdk;

import android.content.Context;

/**
 * nubia's OAID, from its identity provider (OaidProvider2).
 */
public final class ContextAdEngine implements AdEngine {

    public final Context context;
    public final OaidProvider2 provider = new OaidProvider2();

    public ContextAdEngine(Context context) {
        this.context = context;
    }

    public static boolean isContextSupported() {
        return DeviceChecker.is("nubia");
    }

    @Override
    public String getId(Context ignored) {
        if (!provider.isSupported(context)) {
            return null;
        }
        IdResult result = provider.getOaid(context);
        return result == null ? null : result.oaid;
    }
}
