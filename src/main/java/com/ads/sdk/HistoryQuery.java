package com.ads.sdk;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    /**
     * The device's time in front over the day of the last query, the whole that each app's share
     * is taken of.
     */
    public long used;

    public HistoryQuery(Context context) {
        this.context = context;
    }

    public void query(int daysAgo, LoadCallback callback) {
        long end = System.currentTimeMillis() - daysAgo * DAY;
        List<AppPowerConsumer> apps = new ArrayList<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = manager == null ? null : manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, end - DAY, end);
        used = 0;
        if (stats != null) {
            Map<String, Long> fronts = new HashMap<>();
            for (UsageStats stat : stats) {
                used += stat.getTotalTimeInForeground();
                Long prev = fronts.get(stat.getPackageName());
                fronts.put(stat.getPackageName(), (prev == null ? 0L : prev) + stat.getTotalTimeInForeground());
            }
            for (Map.Entry<String, Long> entry : fronts.entrySet()) {
                long front = entry.getValue();
                if (front > 0 && !entry.getKey().equals(context.getPackageName())) {
                    apps.add(new AppPowerConsumer(context, entry.getKey(), front, used, (double) front / DAY));
                }
            }
        }
        Collections.sort(apps);
        callback.onLoad(apps);
    }
}
