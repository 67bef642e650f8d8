package com.ads.sdk;

/**
 * The battery as the app last saw it: the level in percent and BatteryManager's status
 * (2 = charging). MyApp.getConfig() gives it.
 */
public interface BatteryStatus {
    int getLevel();

    int getStatus();
}
