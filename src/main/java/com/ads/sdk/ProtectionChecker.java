/*
 * Decides whether each feature is still inside its cooldown. Every check reads that feature's
 * interval from the RemoteConfig singleton and its last-run time from Prefs under a fixed key,
 * returning true while less than the interval has passed in milliseconds. currentTimeSpan pairs
 * one MemoryUtil.now() reading with that reading minus the time elapsed since the process start
 * time.
 */
package com.ads.sdk;

import android.util.Log;

public class ProtectionChecker {

    public static String TAG = "BoosterInfoManager";

    public static boolean isDeepCleanInProtect() {
        long interval = RemoteConfig.getInstance().getInterval().getDeepCleanSaver().getDeepClean_time();
        // Example: an interval of 3600000 and a last run 600000 ms ago gives true; with no stored
        // time the default 0 makes the difference the whole epoch time, and a future timestamp
        // gives a negative difference, which counts as protected.
        long lastTimestamp = Prefs.getLongOrDefault("deepclean_time", 0l);
        return (System.currentTimeMillis() - lastTimestamp) < interval;
    }

    public static boolean isBatteryInProtect() {
        long interval = RemoteConfig.getInstance().getInterval().getBatterySaver().getBattery_time();
        long lastTimestamp = Prefs.getLongOrDefault("battery_time", 0l);
        return (System.currentTimeMillis() - lastTimestamp) < interval;
    }

    public static boolean isWechatInProtect() {
        long interval = RemoteConfig.getInstance().getInterval().getWechatSaver().getWechat_time();
        long lastTimestamp = Prefs.getLongOrDefault("wechat_time", 0l);
        return (System.currentTimeMillis() - lastTimestamp) < interval;
    }

    public static boolean isJunkInProtect() {
        long junkCleanInterval = RemoteConfig.getInstance().getInterval().getJunkClean().getJunkCleanInterval();
        // Only this check and isPhoneInProtect log the interval they read.
        Log.d(TAG, "isJunkInProtect, junkCleanInterval = " + junkCleanInterval);
        long lastTimestamp = Prefs.getLongOrDefault("junk_time", 0l);
        return (System.currentTimeMillis() - lastTimestamp) < junkCleanInterval;
    }

    public static boolean isPhoneInProtect() {
        long phoneInterval = RemoteConfig.getInstance().getInterval().getPhoneBoost().getBoost_clean_time();
        Log.d(TAG, "isPhoneInProtect, phoneInterval = " + phoneInterval);
        long lastTimestamp = Prefs.getLongOrDefault("phone_boost_time", 0l);
        return (System.currentTimeMillis() - lastTimestamp) < phoneInterval;
    }

    public static boolean isCpuInProtect() {
        long phoneInterval = RemoteConfig.getInstance().getInterval().getCpuCondition().getCPUCool_time();
        long lastTimestamp = Prefs.getLongOrDefault("cpu_time", 0l);
        return (System.currentTimeMillis() - lastTimestamp) < phoneInterval;
    }

    public static boolean isVirusInProtect() {
        long interval = RemoteConfig.getInstance().getInterval().getVirusSaver().getVirus_time();
        long lastTimestamp = Prefs.getLongOrDefault("virus_time", 0l);
        return (System.currentTimeMillis() - lastTimestamp) < interval;
    }


    public static BoostProgress currentTimeSpan() {
        // Both fields come from this single reading, so they stay consistent with each other.
        long elapsedMs = MemoryUtil.now();
        long epochMs = elapsedMs - MemoryUtil.elapsedSince(ProcessHelper.getStartTime());
        return new BoostProgress(elapsedMs, epochMs);
    }

}
