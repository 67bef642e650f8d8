package com.ads.sdk;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * The notification cleaner's listener, bound by Android once the user gives the app notification
 * access: while the cleaner is on (notification_switch_state), another app's clearable
 * notification is taken out of the shade and kept in NotificationStore2, unless
 * NotificationWhitelist lets it pass; the summary notification then shows what was caught.
 */
public class NotificationCatcher extends NotificationListenerService {

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationWhitelist.getInstance().loadWhitelist(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!Prefs.getBooleanOrDefault("notification_switch_state", false)) {
            return;
        }
        String packageName = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        if (getPackageName().equals(packageName) || !sbn.isClearable()
                || (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0
                || !NotificationWhitelist.getInstance().isNotificationAllowed(packageName)) {
            return;
        }
        try {
            cancelNotification(sbn.getKey());
        } catch (Exception e) {
            CleanLogger.logError("[notification]cancel failed:" + e);
        }
        Bundle extras = notification.extras;
        NotificationStore2.Holder.getInstance().add(new NotificationEntry(packageName,
                text(extras.getCharSequence(Notification.EXTRA_TITLE)),
                text(extras.getCharSequence(Notification.EXTRA_TEXT)),
                sbn.getPostTime(), notification.contentIntent, sbn.getKey()));
        NotificationCenter.InstanceHolder.getInstance().refreshIfEnabled(this);
    }

    public static String text(CharSequence value) {
        return value == null ? null : value.toString();
    }
}
