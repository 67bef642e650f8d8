package com.ads.sdk;

import android.content.Context;

/**
 * The lock-screen feature's switch (the "locker_enabled" setting; off unless set). The lock screen
 * itself is not in the tree.
 */
public class LockerHelper {

    public static boolean isLockerEnabled(Context context) {
        return Prefs.readBoolean(context, "locker_enabled", false);
    }
}
