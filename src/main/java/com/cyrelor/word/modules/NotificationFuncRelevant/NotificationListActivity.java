package com.cyrelor.word.modules.NotificationFuncRelevant;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.NotificationAdapter;
import com.ads.sdk.NotificationCenter;
import com.ads.sdk.NotificationEntry;
import com.ads.sdk.NotificationStore2;
import com.ads.sdk.Prefs;
import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * The notifications the cleaner caught, opened by the tools tab's notification button once
 * listener access is granted, and by the summary notification. Opening it turns the cleaner on;
 * a tap opens a notification, 一键清理 removes them all, the gear opens the per-app switches.
 */
public class NotificationListActivity extends AppCompatActivity {

    public NotificationAdapter adapter;
    public List<NotificationEntry> entries;
    public RecyclerView list;
    public TextView emptyView;
    public TextView cleanAll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        Prefs.putBoolean("notification_switch_state", true);
        NotificationCenter.InstanceHolder.getInstance().setEnabled(true);
        ((TextView) findViewById(R.id.tv_notification_title)).setText(R.string.tool_function_notify);
        findViewById(R.id.img_notification_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View settings = findViewById(R.id.iv_notification_setting);
        if (NotificationCenter.InstanceHolder.getInstance().isManagementShown()) {
            settings.setVisibility(View.VISIBLE);
            settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NotificationListActivity.this, NotificationSettingActivity.class));
                }
            });
        }
        list = findViewById(R.id.rv_notifications);
        emptyView = findViewById(R.id.tv_notification_empty);
        cleanAll = findViewById(R.id.tv_notification_clean_all);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(this);
        adapter.setListener(new NotificationAdapter.NotificationListener() {
            @Override
            public void onTopViewClick() {
            }

            @Override
            public void onNotificationDismissed() {
                showState();
            }
        });
        list.setAdapter(adapter);
        cleanAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logEvent("NotiMListCleanAll");
                NotificationStore2.Holder.getInstance().clear();
                entries.clear();
                adapter.notifyDataSetChanged();
                NotificationCenter.InstanceHolder.getInstance().refreshIfEnabled(NotificationListActivity.this);
                showState();
            }
        });
    }

    /**
     * Notifications caught while the screen was away show when it comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        entries = NotificationStore2.Holder.getInstance().getItems();
        adapter.setNotifications(entries);
        adapter.notifyDataSetChanged();
        showState();
    }

    public void showState() {
        boolean empty = entries.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        cleanAll.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
