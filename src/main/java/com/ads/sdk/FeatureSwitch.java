package com.ads.sdk;

/**
 * The app's feature switch: off while the app runs in review mode, when the tools do nothing.
 * It is AdConfig's switch.
 */
public final class FeatureSwitch {

    public static boolean isEnabled() {
        return AdConfig.isEnabled();
    }
}
