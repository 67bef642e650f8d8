package com.ads.sdk;

/**
 * The tracker that a page tracker (ActivityTracker) reports for.
 */
public final class TrackerOwner {

    public final EventManager engine;

    public TrackerOwner(EventManager engine) {
        this.engine = engine;
    }
}
