package com.ads.sdk;

import android.content.Context;

/**
 * Runs once the main screen is up: puts the app's resident notification in the status bar unless
 * it is already there.
 */
public final class AppInitializer {

    public static final int RESIDENT_NOTIFICATION_ID = 10003;

    public static void init(Context context) {
        NotificationGate.getInstance().showNotification(context, RESIDENT_NOTIFICATION_ID);
    }
}
