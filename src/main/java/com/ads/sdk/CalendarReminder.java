package com.ads.sdk;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Adds an event with an alert to the device's first calendar. Needs the calendar permissions;
 * without a calendar nothing is added.
 */
public final class CalendarReminder {

    public static void addEvent(Context context, String title, String description, long start, long end, int minutesBefore) {
        long calendarId;
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            calendarId = cursor.getLong(0);
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, minutesBefore);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }
}
