package com.ads.sdk;

/**
 * An event between a content player view and its layers: 31 entered full screen, 32 left it,
 * 5001 asks to leave it.
 */
public final class PlayerEvent {
    public final int type;

    public PlayerEvent(int type) {
        this.type = type;
    }

    public static PlayerEvent obtain(int type) {
        return new PlayerEvent(type);
    }

    public int getType() {
        return type;
    }
}
