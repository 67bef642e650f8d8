package com.ads.sdk;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * The notification cleaner's store, one per process; Holder and Companion hand out the same
 * instance.
 */
public class NotificationStore2 {

    public static final NotificationStore2 instance = new NotificationStore2();

    public static final class Holder {
        public static NotificationStore2 getInstance() {
            return instance;
        }
    }

    public static final class Companion {
        public static NotificationStore2 getInstance() {
            return instance;
        }
    }

    public NotificationStore2 getStore() {
        return this;
    }

    /**
     * True once the user has given this app notification access, which the cleaner needs to see
     * and remove notifications.
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
