package com.ads.sdk;

import org.json.JSONObject;

/**
 * The content SDK's settings as last received: kept in the app's preferences, with their version
 * (the server's update time) so an unchanged answer is not applied again.
 */
public final class SettingStore {

    public static volatile SettingStore instance;

    public final PreferenceStore prefs = PreferenceStore.getInstance("dpsdk_setting");
    public AdRequestInfo info;

    public static SettingStore getInstance() {
        if (instance == null) {
            synchronized (SettingStore.class) {
                if (instance == null) {
                    instance = new SettingStore();
                    instance.restore();
                }
            }
        }
        return instance;
    }

    public final void restore() {
        String saved = prefs.getString("data", null);
        if (saved == null) {
            return;
        }
        try {
            info = AdConfigParser.parseConfigData(new JSONObject(saved));
        } catch (Throwable e) {
            AdLog2.log("SettingStore", "saved settings unreadable: " + e);
        }
    }

    public long getVersion() {
        return info == null ? 0 : info.getTimestamp();
    }

    public AdRequestInfo getInfo() {
        return info;
    }

    public synchronized void save(boolean persist, JSONObject json, AdRequestInfo data) {
        info = data;
        if (persist && json != null) {
            prefs.putString2("data", json.toString());
        }
    }

    public boolean isHardEncode() {
        return info != null && info.getAdCallback() != null && info.getAdCallback().getHardEncode() == 1;
    }
}
