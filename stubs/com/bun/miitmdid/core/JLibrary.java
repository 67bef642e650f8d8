// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry): its native loader.
// InitEntry only keeps the application context that MdidSdkHelper works with.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static Context context;

    public static void InitEntry(Context cxt) {
        context = cxt == null ? null : cxt.getApplicationContext();
    }
}
