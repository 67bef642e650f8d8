/*
 * Serializable record of a video's source path, destination path and quality, with a row id and a
 * readable toString.
 */
package com.ads.sdk;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public long rowId;
    public String srcPath;
    public String destPath;
    public int quality;

    public VideoInfo() {
    }

    /**
     * rowId is not set here and keeps its default 0.
     */
    public VideoInfo(String srcPath, String destPath, int quality) {
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.quality = quality;
    }

    @Override
    public String toString() {
        return "VideoInfoBean{" +
                "_id=" + rowId +
                ", srcPath='" + srcPath + '\'' +
                ", destPath='" + destPath + '\'' +
                ", quality=" + quality +
                '}';
    }
}
