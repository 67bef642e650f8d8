/*
 * Static shortcuts that read the enabled flag and channel id from the SdkManager obtained for the
 * given context.
 */
package com.ads.sdk;

import android.content.Context;

public class SdkFacade {
    public static boolean isEnabled(Context context) {
        SdkManager manager = SdkManager.getInstance(context);

        return manager.isEnabled();
    }

    public static String getChannelId(Context context) {
        SdkManager manager = SdkManager.getInstance(context);
        return manager.getChannelId();
    }
}
