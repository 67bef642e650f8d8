package com.ads.sdk;

import android.database.Cursor;

/**
 * One big file as the big-file screens keep it: its path, name, size (kept in lastModified, as the
 * scanner and the list read it), type name (title), whether its details show (visible) and whether
 * its row is an ad row (selected). Two items are equal when their paths are.
 */
public class FileItem2 {
    public String path;
    public String fileName;
    public long lastModified;
    public String title;
    public boolean visible;
    public boolean selected;

    public FileItem2() {
    }

    public FileItem2(Cursor cursor) {
        path = cursor.getString(cursor.getColumnIndex("bf_path"));
        fileName = cursor.getString(cursor.getColumnIndex("bf_name"));
        title = cursor.getString(cursor.getColumnIndex("bf_type"));
        lastModified = cursor.getLong(cursor.getColumnIndex("bf_size"));
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileItem2 && path != null && path.equals(((FileItem2) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
