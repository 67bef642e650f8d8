package com.ads.sdk;

/**
 * Told by DrawEventCenter of each event posted to it, on the main thread.
 */
public interface DrawEventListener {
    void onDrawEvent(DrawEvent event);
}
