/*
 * Holds the result of scanning short-video app storage: overall, cache and manual-delete totals,
 * per-app sizes and totals for douyin and kuaishou, taken-video sizes for each, saved-video and
 * picture sizes, and a CacheEntry list beside most sizes. Public fields and the getter and setter
 * pairs reach the same state. Nothing here derives a size from its list or checks that the totals
 * add up, so the code filling the bean owns that consistency. Unlike QQCleanBean and
 * WechatCleanBean it keeps no list for cacheSize.
 */
package com.cyrelor.word.bean;

import com.ads.sdk.CacheEntry;

import java.io.Serializable;
import java.util.List;

/**
 * 短视频app
 */
public class SvCleanBean implements Serializable {
    /**
     * 总大小
     */
    public long totalSize;
    /**
     * 缓存大小
     */
    public long cacheSize;

    /**
     * 需要手动删除的文件大小
     */
    public long handTotalSize;


    /**
     * Size paired with picItems.
     */
    public long picSize;
    /**
     * Size paired with videoSavedItems.
     */
    public long videoSavedSize;
    /**
     * Size paired with douyinItems; a separate value from douyinTotalSize, which has no list of
     * its own.
     */
    public long douyinSize;
    /**
     * Size paired with kuaishouItems; likewise distinct from kuaishouTotalSize.
     */
    public long kuaishouSize;
    /**
     * 保存的抖音里面的缓存视频
     */
    public long douyinVideoTakenSize;
    /**
     * 保存的快手里面的缓存视频
     */
    public long kuaishouVideoTakenSize;
    /**
     * Size paired with videoTakeItems, kept apart from the two per-app taken sizes above.
     */
    public long videoTakeSize;

    /**
     * 抖音目录下的文件总大小
     */
    public long douyinTotalSize;
    /**
     * 快手目录下的文件总大小
     */
    public long kuaishouTotalSize;

    /**
     * Lists start null and are stored and returned by reference with no copying, so a caller that
     * edits a returned list edits the bean's; serializing the bean needs these lists and their
     * CacheEntry elements to be serializable.
     */
    public List<CacheEntry> videoSavedItems;
    public List<CacheEntry> douyinItems;
    public List<CacheEntry> kuaishouItems;
    public List<CacheEntry> picItems;
    public List<CacheEntry> douyinVideoTakenItems;
    public List<CacheEntry> kuaishouVideoTakenItems;
    public List<CacheEntry> videoTakeItems;



    /**
     * Getters return fields unchanged; an unset size reads 0 and an unset list reads null.
     */
    public long getCacheSize() {
        return cacheSize;
    }

    public List<CacheEntry> getDouyinItems() {
        return douyinItems;
    }

    public long getDouyinSize() {
        return douyinSize;
    }

    public long getDouyinTotalSize() {
        return douyinTotalSize;
    }

    public List<CacheEntry> getDouyinVideoTakenItems() {
        return douyinVideoTakenItems;
    }

    public long getDouyinVideoTakenSize() {
        return douyinVideoTakenSize;
    }

    public long getHandTotalSize() {
        return handTotalSize;
    }

    public List<CacheEntry> getKuaishouItems() {
        return kuaishouItems;
    }

    public long getKuaishouSize() {
        return kuaishouSize;
    }

    public long getKuaishouTotalSize() {
        return kuaishouTotalSize;
    }

    public List<CacheEntry> getKuaishouVideoTakenItems() {
        return kuaishouVideoTakenItems;
    }

    public long getKuaishouVideoTakenSize() {
        return kuaishouVideoTakenSize;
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

    public List<CacheEntry> getVideoSavedItems() {
        return videoSavedItems;
    }

    public long getVideoSavedSize() {
        return videoSavedSize;
    }

    public List<CacheEntry> getVideoTakeItems() {
        return videoTakeItems;
    }

    public long getVideoTakeSize() {
        return videoTakeSize;
    }

    /**
     * Setters overwrite without validation, so negative sizes or null lists are stored as given.
     */
    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setDouyinItems(List<CacheEntry> douyinItems) {
        this.douyinItems = douyinItems;
    }

    public void setDouyinSize(long douyinSize) {
        this.douyinSize = douyinSize;
    }

    public void setDouyinTotalSize(long douyinTotalSize) {
        this.douyinTotalSize = douyinTotalSize;
    }

    public void setDouyinVideoTakenItems(List<CacheEntry> douyinVideoTakenItems) {
        this.douyinVideoTakenItems = douyinVideoTakenItems;
    }

    public void setDouyinVideoTakenSize(long douyinVideoTakenSize) {
        this.douyinVideoTakenSize = douyinVideoTakenSize;
    }

    public void setHandTotalSize(long handTotalSize) {
        this.handTotalSize = handTotalSize;
    }

    public void setKuaishouItems(List<CacheEntry> kuaishouItems) {
        this.kuaishouItems = kuaishouItems;
    }

    public void setKuaishouSize(long kuaishouSize) {
        this.kuaishouSize = kuaishouSize;
    }

    public void setKuaishouTotalSize(long kuaishouTotalSize) {
        this.kuaishouTotalSize = kuaishouTotalSize;
    }

    public void setKuaishouVideoTakenItems(List<CacheEntry> kuaishouVideoTakenItems) {
        this.kuaishouVideoTakenItems = kuaishouVideoTakenItems;
    }

    public void setKuaishouVideoTakenSize(long kuaishouVideoTakenSize) {
        this.kuaishouVideoTakenSize = kuaishouVideoTakenSize;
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

    public void setVideoSavedItems(List<CacheEntry> videoSavedItems) {
        this.videoSavedItems = videoSavedItems;
    }

    public void setVideoSavedSize(long videoSavedSize) {
        this.videoSavedSize = videoSavedSize;
    }

    public void setVideoTakeItems(List<CacheEntry> videoTakeItems) {
        this.videoTakeItems = videoTakeItems;
    }

    public void setVideoTakeSize(long videoTakeSize) {
        this.videoTakeSize = videoTakeSize;
    }


}
