package com.ads.sdk;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * The resident notification's switch: on while the user lets the app post notifications.
 */
public class NotificationSwitch {

    public static final NotificationSwitch INSTANCE = new NotificationSwitch();

    public static NotificationSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
