/*
 * Lazily created singleton that asks NotifyHelper to show a notification only when the helper
 * reports none is showing.
 */
package com.ads.sdk;

import android.content.Context;

public class NotificationGate {

    public NotifyHelper helper = NotifyHelper.getInstance();

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile NotificationGate instance;

    public static NotificationGate getInstance() {
        if (instance == null) {
            synchronized (NotificationGate.class) {
                if (instance == null) {
                    instance = new NotificationGate();
                }
            }
        }
        return instance;
    }

    public boolean isShowing(Context context) {
        return helper.isShowing(context);
    }

    public void showNotification(Context context, int notificationId){
        if (!isShowing(context)) {
            helper.show(context, notificationId);
        }
    }
}
