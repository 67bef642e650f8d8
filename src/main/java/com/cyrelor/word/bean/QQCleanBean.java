/*
 * Holds the result of a cache scan split by category: a size and a list of CacheEntry objects for
 * emoji, pictures, audio, video, files and general cache, plus overall and manual-delete totals.
 * Fields are public and also exposed through plain getters and setters over the same state. No
 * method computes a size from its list, so whoever fills the bean must keep each size in step with
 * its entries.
 */
package com.cyrelor.word.bean;

import com.ads.sdk.CacheEntry;

import java.io.Serializable;
import java.util.List;

public class QQCleanBean implements Serializable {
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
     * Size of the entries in emojiItems; like every size here it is a long and reads 0 until set.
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
     * Size of the entries in fileItems.
     */
    public long fileSize;


    /**
     * Lists stay null until assigned; the getters hand back the stored reference, so callers must
     * check for null and any change they make shows up in the bean.
     */
    public List<CacheEntry> emojiItems;
    public List<CacheEntry> picItems;
    public List<CacheEntry> videoItems;
    public List<CacheEntry> audioItems;
    public List<CacheEntry> fileItems;

    /**
     * Entries behind cacheSize; when the bean is written with Java serialization this list and its
     * CacheEntry elements must be serializable as well.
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
     * Setters store the given reference as is, accepting null.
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
