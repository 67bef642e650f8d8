package com.cyrelor.word.modules.powerOptimize.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.AppPowerConsumer;
import com.ads.sdk.AppProcessKiller;
import com.ads.sdk.BoostProgress;
import com.ads.sdk.HistoryQuery;
import com.ads.sdk.Prefs;
import com.ads.sdk.ProcessInfo;
import com.cyrelor.word.MyApp;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery saver, opened by the battery tile, the push message "super_power_saving", the
 * notification bar's power button and the battery-drain alert. The apps used over the last day
 * (UsageStatsManager, with usage access) are rated by AppPowerConsumer: the app's share of the
 * device's use, and its share of the day in front as its power factor. 一键省电 stops the apps
 * rated above 0 and starts the battery's protection interval.
 */
public class BatteryActivity extends AppCompatActivity {

    public List<AppPowerConsumer> apps = new ArrayList<>();
    public List<AppPowerConsumer> draining = new ArrayList<>();
    public TextView summary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        ((TextView) findViewById(R.id.tv_notification_title)).setText(R.string.tool_tile_battery);
        findViewById(R.id.img_notification_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_battery_level)).setText(getString(R.string.battery_level, MyApp.getConfig().getLevel()));
        summary = findViewById(R.id.tv_battery_summary);
        rateApps();
        List<String> rows = new ArrayList<>();
        String[] levels = getResources().getStringArray(R.array.battery_power_levels);
        for (AppPowerConsumer app : apps) {
            String name = app.getAppName();
            rows.add((name == null ? app.name : name) + "  " + levels[app.level]);
        }
        ((ListView) findViewById(R.id.lv_battery_apps)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        findViewById(R.id.tv_battery_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Rates each app used over the last day, highest use first; the summary tells the share of
     * the use the apps rated above 0 took (BoostProgress).
     */
    public void rateApps() {
        HistoryQuery history = new HistoryQuery(this);
        history.query(0, new HistoryQuery.LoadCallback() {
            @Override
            public void onLoad(List<AppPowerConsumer> rated) {
                apps.addAll(rated);
            }
        });
        long drainingTime = 0;
        for (AppPowerConsumer app : apps) {
            if (app.getPowerLevel() > 0) {
                draining.add(app);
                drainingTime += (long) app.getScore();
            }
        }
        int percent = history.used == 0 ? 0 : new BoostProgress(history.used, drainingTime).getBoostedProgress();
        summary.setText(getString(R.string.battery_summary, draining.size(), percent));
    }

    public void save() {
        AnalyticsLogger.logEvent("battery_save_click");
        List<ProcessInfo> processes = new ArrayList<>();
        for (AppPowerConsumer app : draining) {
            processes.add(new ProcessInfo(this, app.name));
        }
        AppProcessKiller.killProcessesAsync(this, processes, null);
        Prefs.putLong("battery_time", System.currentTimeMillis());
        summary.setText(getString(R.string.battery_saved, processes.size()));
        findViewById(R.id.tv_battery_save).setVisibility(View.GONE);
    }
}
