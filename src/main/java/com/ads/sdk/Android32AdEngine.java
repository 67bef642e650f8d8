package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

/**
 * Huawei's OAID, from its open device identifier service (IdentifierReader), unless the user
 * limited ad tracking.
 */
public final class Android32AdEngine implements AdEngine {

    @Override
    public String getId(Context context) {
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        Object ids = ServiceConnector.connect(context, intent, new IdentifierReader());
        if (!(ids instanceof Pair)) {
            return null;
        }
        Pair<?, ?> pair = (Pair<?, ?>) ids;
        return Boolean.TRUE.equals(pair.second) ? null : (String) pair.first;
    }
}
