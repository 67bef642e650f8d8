package com.cyrelor.word.modules.powerOptimize.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.sdk.AppProcessKiller;
import com.ads.sdk.ProcessInfo;
import com.cyrelor.word.modules.CleanAnimActivity;
import com.cyrelor.word.modules.phoneBoost.NewBoostActivity;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps a clean would stop, with icon and name. Type 7 lists the phone boost's last scan; its
 * button stops them and shows the boost result, as the boost screen's own button does.
 */
public class AppListsActivity extends AppCompatActivity {

    public List<ProcessInfo> apps = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lists);
        Toolbar toolbar = findViewById(R.id.app_lists_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final int type = getIntent().getIntExtra("type", 0);
        if (type == CleanAnimActivity.TYPE_BOOST) {
            toolbar.setTitle(R.string.tool_boost_title);
            if (NewBoostActivity.resultHolder.getDetailList() != null) {
                apps = NewBoostActivity.resultHolder.getDetailList();
            }
        }
        TextView countView = findViewById(R.id.app_lists_count);
        countView.setText(getString(R.string.tool_app_lists_count, apps.size()));
        ListView listView = findViewById(R.id.app_lists_list);
        listView.setAdapter(new AppAdapter());
        findViewById(R.id.app_lists_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (apps.size() > 0) {
                    AppProcessKiller.killProcessesAsync(AppListsActivity.this, apps, null);
                }
                startActivity(new Intent(AppListsActivity.this, CleanAnimActivity.class).putExtra("type", type));
                finish();
            }
        });
    }

    public class AppAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public ProcessInfo getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_list, parent, false);
            }
            ProcessInfo app = getItem(position);
            ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(app.getIcon());
            ((TextView) view.findViewById(R.id.app_label)).setText(app.getLabel());
            return view;
        }
    }
}
