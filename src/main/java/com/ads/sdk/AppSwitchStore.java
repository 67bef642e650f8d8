package com.ads.sdk;

import java.util.List;

/**
 * The notification cleaner's per-app switches as the cleaner's database keeps them (AppInfoDao):
 * an app whose switch is "off" keeps its notifications.
 */
public class AppSwitchStore {

    public static final AppSwitchStore instance = new AppSwitchStore();

    public static AppSwitchStore getInstance() {
        return instance;
    }

    public boolean isDisabled(String packageName) {
        List<AppInfo> rows = Analytics.getInstance().getAppInfoDao().getByPkgName(packageName);
        for (AppInfo row : rows) {
            if ("off".equals(row.getState())) {
                return true;
            }
        }
        return false;
    }
}
