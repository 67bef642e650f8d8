package com.ads.sdk;

/**
 * The draw video's play reports: a play is reported once per showing (reset starts a new one),
 * its end only after its play; clicks and likes are reported as they come.
 */
public class StatsTracker {
    public boolean playReported;
    public boolean overReported;

    public void reset() {
        playReported = false;
        overReported = false;
    }

    public boolean shouldReportPlay(NewsItem item, int scene, int position) {
        if (item == null || playReported) {
            return false;
        }
        playReported = true;
        event(item, scene, "video_play").put("position", position).send();
        return true;
    }

    public boolean shouldReportOver(NewsItem item, int scene, int position, long duration, long watched) {
        if (item == null || !playReported || overReported) {
            return false;
        }
        overReported = true;
        event(item, scene, "video_over").put("position", position).put("duration", duration)
                .put("watched", watched).send();
        return true;
    }

    public void trackClick(NewsItem item, int scene) {
        if (item != null) {
            event(item, scene, "click_comment").send();
        }
    }

    public void trackLike(boolean liked, NewsItem item, int scene, int position) {
        if (item != null) {
            event(item, scene, liked ? "rt_like" : "rt_unlike").put("position", position).send();
        }
    }

    public final TrackEvent event(NewsItem item, int scene, String name) {
        return TrackEvent.create("hotsoon_video", name).put("group_id", item.getGroupId()).put("scene", scene);
    }
}
