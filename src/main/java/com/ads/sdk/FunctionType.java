package com.ads.sdk;

/**
 * The tools a feature tile stands for; the tile opens the screen of its type.
 */
public enum FunctionType {
    JUNK,
    WECHAT_CLEAR,
    PHOTO_CLEANER,
    PHONE_BOOST,
    CPU,
    VIRUS_CLEAN,
    BATTERY,
    OPEN_FLASH,
    OPEN_TEST,
    CALENDAR
}
