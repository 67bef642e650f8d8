package com.bx.adsdk;

/**
 * The bx SDK's global settings: the level that RequestOptions.setLevel applies.
 */
public final class Settings {

    public static volatile int level;

    public static void apply(int newLevel) {
        level = newLevel;
    }
}
