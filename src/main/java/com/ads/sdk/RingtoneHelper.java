/*
 * Registers an audio file in the MediaStore and makes it a system default sound, with each step
 * gated on the read and write external-storage permissions. setRingtone deletes any row for the
 * file's path and inserts a fresh one flagged as ringtone, notification, alarm and music. It then
 * points the requested default at the new entry, along with any default that referenced the
 * deleted row. addRingtoneToMediaStore instead updates an existing row in place and sets only the
 * phone ringtone. Both report the outcome with a short toast through showToast.
 */
package com.ads.sdk;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

public class RingtoneHelper {
    public static void setRingtone(Context context, int type, String path, String title) {
        // All three current defaults are read first, because each of them is written back below,
        // whether changed or not.
        Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        Uri notificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        Uri alarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Stays empty when no row matched the path; otherwise it holds that row's id.
        String existingId = "";
        Uri insertedUri = null;

        if (PermissionChecker.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Any exception in this block is only printed and leaves insertedUri null, so the
            // defaults stay untouched and no toast appears; without both permissions the result is
            // the same.
            try {
                String id = "";
                Cursor cursor = context.getContentResolver().query(contentUri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
                if (cursor.moveToFirst()) {
                    id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                }
                existingId = id;
                context.getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                insertedUri = context.getContentResolver().insert(contentUri, values);
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (insertedUri != null) {
            String ringtoneId = "";
            String notificationId = "";
            String alarmId = "";
            // Each default's last path segment is compared with the old row id; an unset default
            // keeps an empty id.
            if (ringtoneUri != null) {
                ringtoneId = ringtoneUri.getLastPathSegment();
            }
            if (notificationUri != null) {
                notificationId = notificationUri.getLastPathSegment();
            }
            if (alarmUri != null) {
                alarmId = alarmUri.getLastPathSegment();
            }
            // A default that pointed at the replaced entry is moved to the new entry as well
            if (type == RingtoneManager.TYPE_RINGTONE || ringtoneId.equals(existingId)) {
                ringtoneUri = insertedUri;
            }
            if (type == RingtoneManager.TYPE_NOTIFICATION || notificationId.equals(existingId)) {
                notificationUri = insertedUri;
            }
            if (type == RingtoneManager.TYPE_ALARM || alarmId.equals(existingId)) {
                alarmUri = insertedUri;
            }

            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtoneUri);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, notificationUri);
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, alarmUri);

            // A type outside the three constants still updates the defaults above but shows no
            // toast.
            switch (type) {
                case RingtoneManager.TYPE_RINGTONE:
                    showToast(context, "设置来电铃声成功！");
                    break;
                case RingtoneManager.TYPE_NOTIFICATION:
                    showToast(context, "设置通知铃声成功！");
                    break;
                case RingtoneManager.TYPE_ALARM:
                    showToast(context, "设置闹钟铃声成功！");
                    break;
            }
        }
    }

    /**
     * Flags the row for str as a ringtone only and points the default phone ringtone at it. No row
     * is ever inserted, so a path not yet in the MediaStore ends in the failure toast.
     */
    public static void addRingtoneToMediaStore(Context context, String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DATA, str);
        contentValues.put(MediaStore.MediaColumns.TITLE, str2);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        contentValues.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        contentValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        contentValues.put(MediaStore.Audio.Media.IS_ALARM, false);
        contentValues.put(MediaStore.Audio.Media.IS_MUSIC, false);
        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(str);
        Uri uri = null;
        boolean hasPermission = PermissionChecker.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without both permissions the method returns without any toast.
        if (hasPermission) {
            Cursor query = context.getContentResolver().query(contentUriForPath, null, MediaStore.MediaColumns.DATA + "=?", new String[]{
                    str
            }, null);
            if (query.moveToFirst() && query.getCount() > 0) {
                // The row id is read from the cursor's first column and parsed as a long to build
                // the content URI; a non-numeric value there throws NumberFormatException.
                String string = query.getString(0);
                context.getContentResolver().update(contentUriForPath, contentValues, MediaStore.MediaColumns.DATA + "=?", new String[]{
                        str
                });
                uri = ContentUris.withAppendedId(contentUriForPath, Long.valueOf(string).longValue());
            }
            query.close();
            if (uri != null) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
                showToast(context, "设置来电铃声成功！");
            } else {
                showToast(context, "设置来电铃声失败！");
            }
        }
    }

    public static void showToast(Context context, String str) {
        Toast makeText = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        makeText.setGravity(17, 0, 0);
        makeText.show();
    }
}
