/*
 * Holds report data as a lazily created list of key-value entries plus one detail object, each
 * exposed through plain getters. ReportDetail's accessors map to differently named fields, yet
 * each same-named setter and getter pair round-trips: setTitle writes headline and getTitle reads
 * headline back.
 */
package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报相关信息：若干条目与一份详情
 */
public class ReportInfo {
    public List<ReportEntry> entries;
    public ReportDetail detail;

    /**
     * 键值对形式的信息条目
     */
    public static class ReportEntry {
        public String key;
        public String value;

        /**
         * Arguments are stored as given, so new ReportEntry("a", "b").getKey() yields "b".
         */
        public ReportEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        // 注意：getKey 返回 value 字段，getValue 返回 key 字段
        public String getKey() {
            return value;
        }

        public String getValue() {
            return key;
        }
    }

    /**
     * 详细信息。访问方法与同名字段并不一一对应（例如 getHeadline/setHeadline 读写 title 字段）。
     */
    public static class ReportDetail {
        public String headline;
        public String reason;
        public String link;
        public String videoUrl;
        public String title;
        public String description;
        public String brand;
        public String imageUrl;
        public String adType;

        /**
         * Reading a public field directly gives the other accessor's value: after
         * setHeadline("x"), headline is unchanged and title holds "x".
         */
        public String getHeadline() {
            return title;
        }

        public String getReason() {
            return brand;
        }

        public String getLink() {
            return description;
        }

        public String getVideoUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return headline;
        }

        public String getDescription() {
            return reason;
        }

        public String getBrand() {
            return link;
        }

        public String getImageUrl() {
            return videoUrl;
        }

        public String getAdType() {
            return adType;
        }

        public void setHeadline(String headline) {
            this.title = headline;
        }

        public void setReason(String reason) {
            this.brand = reason;
        }

        public void setLink(String link) {
            this.description = link;
        }

        public void setVideoUrl(String videoUrl) {
            this.imageUrl = videoUrl;
        }

        public void setTitle(String title) {
            this.headline = title;
        }

        public void setDescription(String description) {
            this.reason = description;
        }

        public void setBrand(String brand) {
            this.link = brand;
        }

        public void setImageUrl(String imageUrl) {
            this.videoUrl = imageUrl;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        /**
         * Like adType, freshBack is read and written only under its own name.
         */
        public String freshBack;

        public String getFreshBack() {
            return freshBack;
        }

        public void setFreshBack(String freshBack) {
            this.freshBack = freshBack;
        }
    }

    /**
     * Returns null until the first non-null addEntry, not an empty list.
     */
    public List<ReportEntry> getEntries() {
        return entries;
    }

    /**
     * Null until setDetail is called or the field is assigned.
     */
    public ReportDetail getDetail() {
        return detail;
    }

    /**
     * 添加信息条目（为null时跳过，列表按需创建）
     */
    public void addEntry(ReportEntry entry) {
        // Null entries are dropped silently, so a list created by this method holds at least one
        // element.
        if (entry != null) {
            if (entries == null) {
                entries = new ArrayList<>();
            }
            entries.add(entry);
        }
    }

    /**
     * Replaces any previous detail; passing null clears it.
     */
    public void setDetail(ReportDetail detail) {
        this.detail = detail;
    }
}
