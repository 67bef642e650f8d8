// Stand-in for the TTVideoEngine SDK's TTVideoEngineLog (not served by any registry): the engine's
// logcat switch.
package com.ss.ttvideoengine.utils;

import android.util.Log;

public class TTVideoEngineLog {
    public static volatile boolean enabled;

    public static void turnOn(int type, int level) {
        enabled = level > 0;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
