package com.ads.sdk;

/**
 * Listener that a screen's bar settings (BarConfig) keep for the soft keyboard.
 */
public interface TransparentBar {
}
