/*
 * Holds one record that pairs a package name with a junk path and a creation time. A record is
 * either built empty and filled through setters, or read from a Cursor row.
 */
package com.ads.sdk;

import android.database.Cursor;

public class PkgJunkRecord {
    public String pkgName;
    public String junkPath;
    public long createTime;

    public PkgJunkRecord() {

    }

    public String getPkgName() {
        return pkgName;
    }

    public void setJunkPath(String paramString1) {
        junkPath = paramString1;
    }

    public void setPkgName(String paramString1) {
        pkgName = paramString1;
    }

    /**
     * Fills the fields from the cursor's current row by column name, so the cursor must already be
     * positioned on a row.
     */
    public PkgJunkRecord(Cursor paramCursor) {
        paramCursor.getLong(paramCursor.getColumnIndex("_id"));
        this.pkgName = paramCursor.getString(paramCursor.getColumnIndex("pkg_name"));
        this.junkPath = paramCursor.getString(paramCursor.getColumnIndex("pkg_junk_path"));
        this.createTime = paramCursor.getLong(paramCursor.getColumnIndex("create_time"));
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getJunkPath() {
        return junkPath;
    }

    public void setCreateTime(long paramLong) {
        createTime = paramLong;
    }
}
