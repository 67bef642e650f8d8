package com.cyrelor.word.modules.NotificationFuncRelevant;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.sdk.Analytics;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.AppInfo;
import com.ads.sdk.NotificationCenter;
import com.ads.sdk.NotificationSettingAdapter;
import com.ads.sdk.NotificationStore2;
import com.ads.sdk.NotifyCloseDialog;
import com.ads.sdk.Prefs;
import com.ads.sdk.TaskRunner;
import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * The notification cleaner's settings: the cleaner's own switch (turning it off asks why, through
 * NotifyCloseDialog) and a switch per installed app, kept in the cleaner's database.
 */
public class NotificationSettingActivity extends AppCompatActivity {

    public ImageView mainSwitch;
    public ListView appList;
    public NotifyCloseDialog closeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        ((TextView) findViewById(R.id.tv_notification_title)).setText(R.string.notification_setting_title);
        findViewById(R.id.img_notification_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mainSwitch = findViewById(R.id.iv_notification_switch);
        appList = findViewById(R.id.lv_notification_apps);
        showSwitch();
        mainSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Prefs.getBooleanOrDefault("notification_switch_state", false)) {
                    askBeforeClosing();
                } else {
                    Prefs.putBoolean("notification_switch_state", true);
                    showSwitch();
                }
            }
        });
        loadApps();
    }

    public void showSwitch() {
        mainSwitch.setImageResource(Prefs.getBooleanOrDefault("notification_switch_state", false)
                ? R.drawable.ic_new_setting_open : R.drawable.ic_new_setting_close);
    }

    public void askBeforeClosing() {
        closeDialog = new NotifyCloseDialog(this);
        closeDialog.setCallback(new NotifyCloseDialog.SelectionListener() {
            @Override
            public void onResult(boolean disable, List<String> selections, String prompt) {
                closeDialog.dismiss();
                if (!disable) {
                    return;
                }
                AnalyticsLogger.logEvent("NotiMClose", new Pair<>("reasons", selections.toString()), new Pair<>("prompt", prompt));
                Prefs.putBoolean("notification_switch_state", false);
                NotificationStore2.Holder.getInstance().clear();
                NotificationCenter.InstanceHolder.getInstance().cancelNotification();
                showSwitch();
            }
        });
        closeDialog.show();
    }

    /**
     * The installed apps are read off the main thread; an app seen the first time is kept in the
     * database with its switch on.
     */
    public void loadApps() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                NotificationCenter center = NotificationCenter.InstanceHolder.getInstance();
                List<AppInfo> apps = center.getInstalledApps(NotificationSettingActivity.this);
                for (AppInfo app : apps) {
                    if (Analytics.getInstance().getAppInfoDao().getByPkgName(app.getPackageName()).isEmpty()) {
                        center.cacheUserApp(NotificationSettingActivity.this, app.getPackageName());
                    }
                }
                final List<AppInfo> sorted = center.sortApps(apps);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        appList.setAdapter(new NotificationSettingAdapter(NotificationSettingActivity.this, sorted));
                    }
                });
            }
        });
    }
}
