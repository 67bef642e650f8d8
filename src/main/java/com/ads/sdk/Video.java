package com.ads.sdk;

import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * One video of the compress screen as VideoOperateDialog shows it: its file (also the source of
 * its preview frame), last change, size, duration in milliseconds and format, whether it is a
 * video that may be compressed or a compressed result, and the compression it got.
 */
public class Video {

    public enum VideoStatus {
        VIDEO_CAN_PRESS, VIDEO_COMPRESSED
    }

    public final String filePath;
    public final long time;
    public final long fileSize;
    public final long duration;
    public final String format;
    public final VideoStatus status;
    public final CompressInfo compressInfo;

    /**
     * Reads the file's details; a file whose duration can't be read has duration 0.
     */
    public Video(String filePath, VideoStatus status, CompressInfo compressInfo) {
        File file = new File(filePath);
        this.filePath = filePath;
        this.time = file.lastModified();
        this.fileSize = file.length();
        this.duration = readDuration(filePath);
        this.format = PathHasher.getExtension(filePath).toUpperCase();
        this.status = status;
        this.compressInfo = compressInfo;
    }

    public static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public String getImageUrl() {
        return filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTime() {
        return time;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDuration() {
        return duration;
    }

    public String getFormat() {
        return format;
    }

    public VideoStatus getStatus() {
        return status;
    }

    public CompressInfo getCompressInfo() {
        return compressInfo;
    }
}
