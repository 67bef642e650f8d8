package com.ads.sdk;

/**
 * The news list's stay events: how long each item was on screen.
 */
public class NewsLogger {
    public final String category;

    public NewsLogger(String category) {
        this.category = category;
    }

    public void logItemStay(long itemId, long duration, long totalDuration) {
        TrackEvent.create(category, "client_show")
                .put("item_id", itemId)
                .put("duration", duration)
                .put("max_duration", totalDuration)
                .send();
    }
}
