package com.ads.sdk;

/**
 * Whether the app's extra features run: the prompts it shows outside the app (the battery-drain
 * alert) and the mode it reports to its servers (1 on, 0 off). On unless the app turns it off.
 */
public class FeatureGate {

    public static final FeatureGate instance = new FeatureGate();

    public volatile boolean enabled = true;

    public static FeatureGate getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isBlocked() {
        return !enabled;
    }
}
