package com.ads.sdk;

/**
 * The app's feature switch: off while the app runs in review mode, when the tools do nothing.
 * It is AdConfig's switch.
 */
public final class FeatureSwitch {

    public static boolean isEnabled() {
        return AdConfig.isEnabled();
    }

    /**
     * The cooling entry is hidden while the switch is off, as the tools tab hides its tile.
     */
    public static boolean isCoolerHidden() {
        return !isEnabled();
    }
}
