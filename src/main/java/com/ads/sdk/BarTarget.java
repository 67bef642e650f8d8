package com.ads.sdk;

/**
 * Listener that a screen's bar settings (BarConfig) keep for the navigation bar.
 */
public interface BarTarget {
}
