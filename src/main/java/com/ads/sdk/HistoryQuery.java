package com.ads.sdk;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The apps' battery use of one day (0 = the last 24 hours, 1 the day before, ...), read from the
 * system's usage stats (with usage access) and rated by AppPowerConsumer, highest use first.
 * Without usage access the list is empty.
 */
public class HistoryQuery {

    public static final long DAY = 24 * 60 * 60 * 1000L;

    public interface LoadCallback {
        void onLoad(List<AppPowerConsumer> appPowerConsInfoShowings);
    }

    public final Context context;

    public HistoryQuery(Context context) {
        this.context = context;
    }

    public void query(int daysAgo, LoadCallback callback) {
        long end = System.currentTimeMillis() - daysAgo * DAY;
        List<AppPowerConsumer> apps = new ArrayList<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = manager == null ? null : manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, end - DAY, end);
        if (stats != null) {
            long used = 0;
            for (UsageStats stat : stats) {
                used += stat.getTotalTimeInForeground();
            }
            for (UsageStats stat : stats) {
                long front = stat.getTotalTimeInForeground();
                if (front > 0 && !stat.getPackageName().equals(context.getPackageName())) {
                    apps.add(new AppPowerConsumer(context, stat.getPackageName(), front, used, (double) front / DAY));
                }
            }
        }
        Collections.sort(apps);
        callback.onLoad(apps);
    }
}
