package com.ads.sdk;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;

public final class DeviceIdInitializer {
    /**
     * A non-null JLibrary.context means InitEntry already ran, so repeated calls do nothing.
     */
    public static void ensureInit(Context c) throws Exception {
        if (JLibrary.context == null) {
            JLibrary.InitEntry(c);
        }
    }
}
