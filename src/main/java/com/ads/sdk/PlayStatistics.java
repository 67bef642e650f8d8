package com.ads.sdk;

/**
 * The video detail's reports: its play is reported once; its end when at least nine tenths of it
 * were watched, once.
 */
public class PlayStatistics {
    public final String category;
    public final NewsItem item;
    public boolean playReported;
    public boolean overReported;

    public PlayStatistics(String category, NewsItem item) {
        if (item == null) {
            throw new IllegalArgumentException("item is null");
        }
        this.category = category;
        this.item = item;
    }

    public boolean isReportable() {
        if (playReported) {
            return false;
        }
        playReported = true;
        TrackEvent.create(category, "video_play").put("group_id", item.getGroupId()).send();
        return true;
    }

    public boolean isPlayOver(long duration, long watched) {
        if (overReported || duration <= 0 || watched * 10 < duration * 9) {
            return false;
        }
        overReported = true;
        TrackEvent.create(category, "video_over").put("group_id", item.getGroupId()).put("duration", duration).send();
        return true;
    }
}
