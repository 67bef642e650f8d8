/*
 * Builds the default OaidProvider implementation for a given Android Context.
 */
package com.ads.sdk;

import android.content.Context;

public class DeviceIdFactory {
    public static OaidProvider create(Context context){
        return new DefaultOaidProvider(context);
    }
}
