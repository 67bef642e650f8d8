package com.ads.sdk;

import android.content.Context;
import android.os.Build;

/**
 * No OAID: the devices before Android 5 have no service that gives one.
 */
public final class NoopAdEngine implements AdEngine {

    public static boolean isNoop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public String getId(Context context) {
        return null;
    }
}
