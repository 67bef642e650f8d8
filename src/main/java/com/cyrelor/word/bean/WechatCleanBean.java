/*
 * Keeps the same layout as QQCleanBean: per-category sizes with matching CacheEntry lists for
 * emoji, pictures, audio, video, files and cache, plus total and manual-delete sizes, each
 * reachable as a public field or through a getter and setter. The two classes share no type, so
 * code handling both must treat them separately, and no method here keeps a size in step with its
 * list.
 */
package com.cyrelor.word.bean;

import com.ads.sdk.CacheEntry;

import java.io.Serializable;
import java.util.List;

public class WechatCleanBean implements Serializable {
    /**
     * 总大小
     */
    public long totalSize;
    /**
     * 所有缓存大小
     */
    public long cacheSize;

    /**
     * 需要删除的文件大小
     */
    public long handTotalSize;

    /**
     * Size of the emojiItems entries; sizes default to 0 until assigned.
     */
    public long emojiSize;
    /**
     * 图片缓存
     */
    public long picSize;
    /**
     * 音频缓存
     */
    public long audioSize;

    /**
     * 视频缓存
     */
    public long videoSize;
    /**
     * Size of the fileItems entries.
     */
    public long fileSize;


    /**
     * Lists default to null; getters return the stored list itself, not a copy, so null checks
     * fall to callers.
     */
    public List<CacheEntry> emojiItems;
    public List<CacheEntry> picItems;
    public List<CacheEntry> videoItems;
    public List<CacheEntry> audioItems;
    public List<CacheEntry> fileItems;

    /**
     * Backs cacheSize; Java serialization of the bean also writes this list, so its elements must
     * be serializable.
     */
    public List<CacheEntry> cacheItems;

    public List<CacheEntry> getAudioItems() {
        return audioItems;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public List<CacheEntry> getCacheItems() {
        return cacheItems;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public List<CacheEntry> getEmojiItems() {
        return emojiItems;
    }

    public long getEmojiSize() {
        return emojiSize;
    }

    public List<CacheEntry> getFileItems() {
        return fileItems;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getHandTotalSize() {
        return handTotalSize;
    }

    public List<CacheEntry> getPicItems() {
        return picItems;
    }

    public long getPicSize() {
        return picSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public List<CacheEntry> getVideoItems() {
        return videoItems;
    }

    public long getVideoSize() {
        return videoSize;
    }

    /**
     * Each setter replaces the reference directly, null included, without touching the matching
     * size.
     */
    public void setAudioItems(List<CacheEntry> audioItems) {
        this.audioItems = audioItems;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public void setCacheItems(List<CacheEntry> cacheItems) {
        this.cacheItems = cacheItems;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setEmojiItems(List<CacheEntry> emojiItems) {
        this.emojiItems = emojiItems;
    }

    public void setEmojiSize(long emojiSize) {
        this.emojiSize = emojiSize;
    }

    public void setFileItems(List<CacheEntry> fileItems) {
        this.fileItems = fileItems;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHandTotalSize(long handTotalSize) {
        this.handTotalSize = handTotalSize;
    }

    public void setPicItems(List<CacheEntry> picItems) {
        this.picItems = picItems;
    }

    public void setPicSize(long picSize) {
        this.picSize = picSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setVideoItems(List<CacheEntry> videoItems) {
        this.videoItems = videoItems;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }
}
