/*
 * Keeps a list of package names read line by line from the noti_whitelist asset and answers
 * whether a package appears in it. isNotificationAllowed first checks app records from the
 * Analytics database, and only when there are none does it fall back to the loaded list, which
 * then works as a deny list. The list stays null until loadWhitelist runs, and until then both
 * checks treat every package as absent from it.
 */
package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知白名单，从 assets 中的 noti_whitelist 加载
 */
public class NotificationWhitelist {
    public List<String> whitelist;

    public static NotificationWhitelist instance;

    public static NotificationWhitelist getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        synchronized (InstanceLock.class) {
            if (instance == null) {
                instance = new NotificationWhitelist();
            }
            return instance;
        }
    }



    /**
     * Checks whether the package is in the loaded whitelist.
     */
    public boolean isInWhitelist(String packageName) {
        if (whitelist != null) {
            for (int i = 0; i < whitelist.size(); i++) {
                // Entries are trimmed only when compared, so stray spaces in the asset do not stop
                // a match; an empty or null package name never matches.
                if (!TextUtils.isEmpty(packageName) && whitelist.get(i).trim().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reloads the whitelist from assets and returns it.
     */
    public List<String> loadWhitelist(Context context) {
        if (whitelist == null) {
            whitelist = new ArrayList<>();
        }

        // Reuses the same list object, so callers holding an earlier returned reference see the
        // reload.
        whitelist.clear();

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = context.getAssets().open("noti_whitelist");
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                // Blank lines are skipped; other lines are stored untrimmed.
                if (!TextUtils.isEmpty(line)) {
                    whitelist.add(line);
                }
            }

            br.close();

            isr.close();

        } catch (IOException e) {
            // On a read error the list keeps the lines read before the failure, or stays empty if
            // the asset could not be opened.
            e.printStackTrace();
        }
        return whitelist;
    }

    /**
     * 判断是否允许该应用的通知：有线上配置时仅允许状态为 on 的应用，否则不在白名单内即允许
     */
    public boolean isNotificationAllowed(String packageName) {
        List<AppInfo> appInfos = Analytics.getInstance().getAppInfoDao().getAllOrderedByInstallTime();
        // With no records, a package is allowed unless it matches the loaded list; an empty
        // package name is always allowed here.
        if (appInfos == null || appInfos.size() == 0) {
            if (whitelist != null) {
                for (int i = 0; i < whitelist.size(); i++) {
                    if (!TextUtils.isEmpty(packageName) && whitelist.get(i).trim().equals(packageName)) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            for (int i = 0; i < appInfos.size(); i++) {
                AppInfo info = appInfos.get(i);
                // With records present, only a matching record whose status is exactly "on" allows
                // the package; unknown and empty package names are refused.
                if ("on".equals(info.getStatus()) && !TextUtils.isEmpty(packageName) && info.getPackageName().trim().equals(packageName)) {
                    return true;
                }
            }
            return false;
        }


    }
}
