package com.ads.sdk;

/**
 * The app's ad and feature switches, its mediation app id and key, the ad placement ids and the
 * base address of the app's API.
 */
public final class AdConfig {

    /**
     * Off while the app runs in review mode: the tools and the wallet are hidden and no ad is
     * loaded.
     */
    public static boolean enabled = true;

    public static String appId = "5100330";
    public static String appKey = "old_phone_bell";

    /**
     * The ring catalogue API; the system property "ringstore.api" points it elsewhere.
     */
    public static String baseUrl = System.getProperty("ringstore.api", "http://api.ringstore.example/");
    public static String BASE_URL = baseUrl;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isAdEnabled() {
        return enabled;
    }

    public static boolean shouldShowAd() {
        return enabled;
    }

    public static boolean isWalletEnabled() {
        return enabled;
    }

    /**
     * Placement ids of the screens' ads.
     */
    public static final class AdIds {
        public static String meNativeAdId = "native_me";
        public static String adId = "reward_wallet";
    }

    public static final class Config {
        public static String nativeAdId = "native_function";
    }

    public static final class Entry {
        public static String adId = "interstitial_entry";
    }

    /**
     * The interstitial slots of the tool screens: the boost screen entered from outside, and the
     * deep-clean detail page.
     */
    public static final class AdConfigItem {
        public static String adSlot = "interstitial_boost";
        public static String posId = "interstitial_deep_clean";
    }

    /**
     * The splash slots of the hot start: shown when the app comes back, and when it is opened
     * from outside (the lock screen, the calendar, ...).
     */
    public static final class Slots {
        public static String MISC_ACTIVITY_CONTENT_HOT = "splash_hot";
        public static String MISC_ACTIVITY_CONTENT_SMART_LOCK = "splash_smart_lock";
    }
}
