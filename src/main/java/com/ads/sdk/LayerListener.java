package com.ads.sdk;

/**
 * Told the events of a player view's layers (full screen entered or left).
 */
public interface LayerListener {
    void onEvent(PlayerEvent event);
}
