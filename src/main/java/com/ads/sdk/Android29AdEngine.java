package com.ads.sdk;

import android.content.Context;

/**
 * Xiaomi's OAID, from the system's id provider (OaidHelper).
 */
public final class Android29AdEngine implements AdEngine {

    @Override
    public String getId(Context context) {
        return OaidHelper.isSupported() ? OaidHelper.getOaid(context) : null;
    }
}
