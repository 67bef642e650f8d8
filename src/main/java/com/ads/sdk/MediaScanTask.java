/*
 * Scans the device's MediaStore for images, videos, audio and a fixed set of document and archive
 * types, turning each row with a positive size into a DeepCleanItem. As an AsyncTask, it gives the
 * listener onStart before the background work. doInBackground then starts four parallel queries,
 * each handing its list to MediaDispatcher by media type, and waits for all four before onComplete
 * is called. The static query methods all go through queryMedia, which takes the URI, projection
 * and column names so one cursor loop serves every media type.
 */
package com.ads.sdk;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 媒体文件查找辅助类
 */
public class MediaScanTask extends AsyncTask<Void, Void, Void> {
  /**
   * Optional; when set, it is called on the main thread with onStart, then onComplete or
   * onCancelled.
   */
  public Listener listener;
  public List<Runnable> tasks = new ArrayList<>();
  public Context context;

  public static final String[] IMAGE_PROJECTION =
      new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN,
          MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.ImageColumns.MIME_TYPE,
          MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Files.FileColumns.SIZE,
          MediaStore.Files.FileColumns.DATA };
  /**
   * Selects a constant 0 under the orientation column name so video rows carry the same column as
   * images, though queryVideos passes no orientation key and never reads it.
   */
  public static final String[] VIDEO_PROJECTION =
      new String[] { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_TAKEN,
          MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.MIME_TYPE,
          MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA,
          "0 AS " + MediaStore.Images.ImageColumns.ORIENTATION };

  public static final String[] AUDIO_PROJECTION =
      new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATE_ADDED,
          MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.MIME_TYPE,
          MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA };
  public static final String[] FILE_PROJECTION =
      new String[] { MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATE_ADDED,
          MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.MIME_TYPE,
          MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA };

  public MediaScanTask(Context context) {
    this.context = context;
  }

  /**
   * 查找文件
   */
  public static List<DeepCleanItem> queryFiles() {
    // Only OTHERFILE triggers the MIME filter in queryMedia, so this scans all external files but
    // keeps only the six listed types, newest additions first.
    return queryMedia(MediaStore.Files.getContentUri("external"), FILE_PROJECTION,
        MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns.MIME_TYPE, "", MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DATA, DeepCleanItem.MediaType2.OTHERFILE);
  }

  /**
   * 查找图片
   */
  public static List<DeepCleanItem> queryImages() {
    return queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.ImageColumns.ORIENTATION,
        MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA, DeepCleanItem.MediaType2.IMAGE);
  }

  /**
   * 查找视频
   */
  public static List<DeepCleanItem> queryVideos() {
    return queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, MediaStore.Video.Media.DATE_TAKEN,
        MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.MIME_TYPE, "", MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA,
        DeepCleanItem.MediaType2.VIDEO);
  }

  /**
   * 查找音频
   */
  public static List<DeepCleanItem> queryAudio() {
    return queryMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AUDIO_PROJECTION,
        MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.MIME_TYPE, "",
        MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA, DeepCleanItem.MediaType2.AUDIO);
  }

  /**
   * 调用系统媒体接口扫描媒体文件
   *
   * @param type 媒体文件类型包括 音频 图片 视频 其他文件
   */
  public static List<DeepCleanItem> queryMedia(Uri uri, String[] projection, String orderBy, String idKey,
      String dateAdded, String dateModified, String mimeType, String orientation, String size, String pathKey,
      DeepCleanItem.MediaType2 type) {
    // If PermissionChecker.hasPermissions fails for the two storage permissions this returns null,
    // while a null cursor gives an empty list, so callers can see either.
    if (!PermissionChecker.hasPermissions(AppContextHolder.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return null;
    }
    String selection = null;
    String[] selectionPara = null;
    if (type == DeepCleanItem.MediaType2.OTHERFILE) {
      // Each of the six MIME strings fills one ? in the selection, in order; the conditions are
      // joined by or, so a row matches when its MIME type equals any of them.
      selectionPara = new String[] { "application/zip", "application/7z", "application/msword", "application/pdf",
          "application/vnd.ms-powerpoint", "application/vnd.ms-excel" };
      selection = MediaStore.Files.FileColumns.MIME_TYPE
          + "= ?  or "
          + MediaStore.Files.FileColumns.MIME_TYPE
          + " = ?  or "
          + MediaStore.Files.FileColumns.MIME_TYPE
          + " = ?  or "
          + MediaStore.Files.FileColumns.MIME_TYPE
          + " = ?  or "
          + MediaStore.Files.FileColumns.MIME_TYPE
          + " = ?  or "
          + MediaStore.Files.FileColumns.MIME_TYPE
          + " = ? ";
    }

    List<DeepCleanItem> resultList = new ArrayList<>();
    Cursor cursor = AppContextHolder.getContext().getContentResolver().query(
        uri, projection, selection, selectionPara, orderBy + " DESC");
    if (cursor == null) return resultList;
    try {
      int colId = cursor.getColumnIndexOrThrow(idKey);
      int colDateTaken = cursor.getColumnIndexOrThrow(dateAdded);
      int colDateMd = cursor.getColumnIndexOrThrow(dateModified);
      // Unlike the other columns, a missing MIME column gives -1 here instead of an exception.
      int colMimeType = cursor.getColumnIndex(mimeType);

      // An empty orientation key gives -1, which skips the orientation read for every type but
      // images.
      int colOrientation = !TextUtils.isEmpty(orientation) ? cursor.getColumnIndexOrThrow(orientation) : -1;
      int colPath = cursor.getColumnIndexOrThrow(pathKey);
      int colSize = cursor.getColumnIndexOrThrow(size);
      while (cursor.moveToNext()) {
        long id = cursor.getLong(colId);
        long dateTaken = cursor.getLong(colDateTaken);
        String mType = cursor.getString(colMimeType);
        long dm = cursor.getLong(colDateMd);
        // The index must be above zero; images project orientation as their fifth column, index 4,
        // so it is read, and all other rows get -1.
        int or = colOrientation > 0 ? cursor.getInt(colOrientation) : -1;
        String path = cursor.getString(colPath);
        long s = cursor.getLong(colSize);
        // Each row's EXIF date is read from its file path and is 0 when the tag is absent or the
        // file cannot be read or parsed.
        long time = readExifTimestamp(path);
        // Rows reporting a size of 0 or less are left out of the result.
        if (s > 0) {
          resultList.add(
              new DeepCleanItem(id, Uri.withAppendedPath(uri, Long.toString(id)), false, path, s, time, dm, dateTaken,
                  or, mType, type));
        }
      }
    } finally {
      cursor.close();
    }
    return resultList;
  }

  /**
   * Parses the EXIF TAG_DATETIME value with the pattern yyyy:MM:dd HH:mm:ss in the default time
   * zone and returns milliseconds since the epoch. A missing tag, an IO failure or a parse failure
   * all leave 0.
   */
  public static long readExifTimestamp(String path) {
    String dateTimeTag = ExifInterface.TAG_DATETIME;
    long timestampInMs = 0;
    try {
      String dateTimeFormat = "yyyy:MM:dd HH:mm:ss";
      SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
      String timeAttr;
      ExifInterface e = new ExifInterface(path);
      timeAttr = e.getAttribute(dateTimeTag);
      if (timeAttr != null) {
        Date date = sdf.parse(timeAttr);
        timestampInMs = date.getTime();
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return timestampInMs;
  }

  public void setListener(Listener l) {
    this.listener = l;
  }

  @Override public void onCancelled() {
    if (listener != null) listener.onCancelled();
    super.onCancelled();
  }

  @Override public void onPreExecute() {
    super.onPreExecute();
    android.content.ContentResolver resolver = context.getContentResolver();
    if (listener != null) listener.onStart();
  }

  /**
   * When the permission check fails this returns at once, and onPostExecute still calls onComplete
   * although nothing was scanned.
   */
  @Override public Void doInBackground(Void... voids) {
    if (!PermissionChecker.hasPermissions(AppContextHolder.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      return null;
    }
    int size = 4;
    for (int i = 0; i < size; i++) {
      // A per-iteration copy that the lambda can capture, since i itself changes and cannot be.
      int taskSign = i;
      Runnable runnable = () -> {
        if (taskSign == 0) {
          MediaDispatcher.dispatch(DeepCleanItem.MediaType2.IMAGE, queryImages());
        }
        if (taskSign == 1) {
          MediaDispatcher.dispatch(DeepCleanItem.MediaType2.VIDEO, queryVideos());
        }
        if (taskSign == 2) {
          MediaDispatcher.dispatch(DeepCleanItem.MediaType2.AUDIO, queryAudio());
        }
        if (taskSign == 3) {
          MediaDispatcher.dispatch(DeepCleanItem.MediaType2.OTHERFILE, queryFiles());
        }
      };
      tasks.add(runnable);
    }
    // One thread per query, so all four media types are scanned concurrently.
    ExecutorService executorService = Executors.newFixedThreadPool(size);
    for (Runnable r : tasks) {
      executorService.execute(r);
    }
    // shutdown lets the four submitted tasks finish but accepts no more; isTerminated turns true
    // only after each one has dispatched its list.
    executorService.shutdown();
    // busy-wait until all four scans are done
    while (!executorService.isTerminated()) {
    }
    return null;
  }

  /**
   * Runs on the main thread after all four dispatches, unless the task was cancelled.
   */
  @Override public void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);
    if (listener != null) listener.onComplete();
  }

  public interface Listener {
    void onStart();

    void onComplete();

    void onCancelled();
  }
}
