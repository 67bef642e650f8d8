/*
 * Gives a version and integer settings by phase and key, with caller defaults.
 */
package com.ads.sdk;

public interface SettingsProvider {

    int getVersion();

    int getSetting(DateParserBucket phase, String key, int defaultValue);
}
