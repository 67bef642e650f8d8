/*
 * A plain holder for an update's version name, MD5 and download URL, with public fields and
 * matching getters.
 */
package com.ads.sdk;

public class UpdateInfo {
    public String versionName;

    public String md5;

    public String downloadUrl;

    public String getVersionName() {
        return versionName;
    }

    public String getMd5() {
        return md5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
