package com.ads.sdk;

/**
 * Which system bars a screen hides.
 */
public enum BarFlag {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
