package com.ads.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

/**
 * The app's resident notification in the status bar, as NotificationHelper builds and posts it
 * (under its fixed id, AppInitializer.RESIDENT_NOTIFICATION_ID).
 */
public class NotifyHelper {

    private static final NotifyHelper INSTANCE = new NotifyHelper();

    public int notificationId;

    public static NotifyHelper getInstance() {
        return INSTANCE;
    }

    public boolean isShowing(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (notification.getId() == notificationId && notificationId != 0) {
                return true;
            }
        }
        return false;
    }

    public void show(Context context, int notificationId) {
        NotificationHelper.Instance.getInstance().show(context);
        this.notificationId = notificationId;
    }
}
