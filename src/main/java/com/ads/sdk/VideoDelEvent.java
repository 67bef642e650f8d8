/*
 * Describes one removal of a cached video entry: a type code, an optional clean type, and the
 * cache entry to delete.
 */
package com.ads.sdk;

/**
 * 视频缓存删除事件
 */
public class VideoDelEvent {

    public int type;
    public String cleanType;
    public CacheEntry readyDelItem;

    /**
     * Leaves cleanType null; toString then prints it as the text null inside the quotes.
     */
    public VideoDelEvent(int type, CacheEntry readyDelItem) {
        this.type = type;
        this.readyDelItem = readyDelItem;
    }

    public VideoDelEvent(int type, String cleanType, CacheEntry readyDelItem) {
        this(type, readyDelItem);
        this.cleanType = cleanType;
    }

    @Override
    public String toString() {
        return "VideoDelEvent{" +
                "type=" + type +
                ", clean_type='" + cleanType + '\'' +
                ", readyDelItem=" + readyDelItem +
                '}';
    }

}
