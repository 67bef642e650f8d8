package com.ads.sdk;

/**
 * Told by a SettingObserver when the system setting it watches changes.
 */
public interface SettingChangeListener {
    void onSettingChanged(int id, String name);
}
