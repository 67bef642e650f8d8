package com.ads.sdk;

import android.net.Uri;

/**
 * One media file found by MediaScanTask: its MediaStore row (id, content uri), where it lies, how
 * big it is, its dates and its kind. checked marks it for deletion on the deep clean detail pages.
 */
public class DeepCleanItem {

    public enum MediaType2 {
        IMAGE,
        VIDEO,
        AUDIO,
        OTHERFILE
    }

    public long id;
    public Uri uri;
    public boolean checked;
    public String path;
    public long size;
    /**
     * EXIF date in milliseconds, 0 when the file has none.
     */
    public long exifTime;
    public long dateModified;
    public long dateTaken;
    /**
     * -1 when no orientation was read.
     */
    public int orientation;
    public String mimeType;
    public MediaType2 type;

    public DeepCleanItem(long id, Uri uri, boolean checked, String path, long size, long exifTime, long dateModified,
                         long dateTaken, int orientation, String mimeType, MediaType2 type) {
        this.id = id;
        this.uri = uri;
        this.checked = checked;
        this.path = path;
        this.size = size;
        this.exifTime = exifTime;
        this.dateModified = dateModified;
        this.dateTaken = dateTaken;
        this.orientation = orientation;
        this.mimeType = mimeType;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public MediaType2 getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
