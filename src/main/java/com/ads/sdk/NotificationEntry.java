package com.ads.sdk;

import android.app.PendingIntent;

/**
 * One notification the cleaner caught (NotificationCatcher): the app that posted it, its title,
 * text and time, the intent it opens and its key (the event id the list reports when it is
 * handled). iconRes is an icon of this app for the row; the catcher leaves it 0, since another
 * app's icon id names nothing here, and the rows show the app's cached icon or this app's.
 */
public class NotificationEntry {
    public String packageName;
    public int iconRes;
    public String title;
    public String content;
    public long time;
    public PendingIntent pendingIntent;
    public String eventId;

    public NotificationEntry(String packageName, String title, String content, long time, PendingIntent pendingIntent, String eventId) {
        this.packageName = packageName;
        this.title = title;
        this.content = content;
        this.time = time;
        this.pendingIntent = pendingIntent;
        this.eventId = eventId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public String getEventId() {
        return eventId;
    }
}
