package com.ads.sdk;

/**
 * One app or package file in the scan lists: its package, name, version, file path and size, the
 * time its file was last written, and the list's selection (ready) and expanded (expired) flags.
 */
public class RankedAdItem extends MediaItem {
    public String packageName;
    public String appName;
    public String versionName;
    public String path;
    public long size;
    public long lastModified;
    /**
     * The app's data size; nothing in the scans measures it, so it stays 0.
     */
    public long endTime;
    public boolean ready;
    public boolean expired;

    public String getPkgName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getAppSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * When the package file was last written, shown as the install time.
     */
    public long getStartTime() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
