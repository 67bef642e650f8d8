package com.ads.sdk;

/**
 * Told when the navigation bar is shown or hidden.
 */
public interface Job {
    void setNavigationBarVisible(boolean visible);
}
