package com.ads.sdk;

/**
 * The tiers of an app's foreground time over the device's use time that AppPowerConsumer ranks
 * with its power factor: above HIGH the app may rate 2, above LOW 1.
 */
public class UsageThresholds {
    public static final double HIGH = 0.3;
    public static final double LOW = 0.1;
}
