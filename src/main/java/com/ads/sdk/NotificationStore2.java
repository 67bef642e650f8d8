package com.ads.sdk;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The notifications NotificationCatcher caught, newest first; kept while the app runs.
     */
    public final List<NotificationEntry> items = new ArrayList<>();

    public NotificationStore2 getStore() {
        return this;
    }

    /**
     * A copy, in the store's order, so the list screen removes by the same index.
     */
    public synchronized List<NotificationEntry> getItems() {
        return new ArrayList<>(items);
    }

    /**
     * A notification posted again (same key) replaces its earlier copy.
     */
    public synchronized void add(NotificationEntry entry) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getEventId() != null && items.get(i).getEventId().equals(entry.getEventId())) {
                items.remove(i);
                break;
            }
        }
        items.add(0, entry);
    }

    public synchronized void removeAt(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
        }
    }

    public synchronized void clear() {
        items.clear();
    }

    /**
     * Whether the list screen has something to show: access is given and a notification was caught.
     */
    public boolean hasItems(Context context) {
        return isNotificationEnabled(context) && !getItems().isEmpty();
    }

    /**
     * True once the user has given this app notification access, which the cleaner needs to see
     * and remove notifications.
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
