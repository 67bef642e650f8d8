package com.ads.sdk;

/**
 * The text detail's reports: its entry, its read percentage and its stay, each once.
 */
public class DetailLog {
    public final String category;
    public final NewsItem item;
    public boolean percentReported;
    public boolean durationReported;

    public DetailLog(String category, NewsItem item) {
        if (item == null) {
            throw new IllegalArgumentException("item is null");
        }
        this.category = category;
        this.item = item;
    }

    public boolean isEnabled() {
        TrackEvent.create(category, "go_detail").put("group_id", item.getGroupId()).send();
        return true;
    }

    public boolean shouldReportPercent(int percent) {
        if (percentReported) {
            return false;
        }
        percentReported = true;
        TrackEvent.create(category, "read_pct").put("group_id", item.getGroupId()).put("percent", percent).send();
        return true;
    }

    public boolean shouldReportDuration(long duration) {
        if (durationReported) {
            return false;
        }
        durationReported = true;
        TrackEvent.create(category, "stay_page").put("group_id", item.getGroupId()).put("stay_time", duration).send();
        return true;
    }
}
