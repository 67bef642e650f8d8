/*
 * Shows the stored ignore-list entries in a vertical RecyclerView, or an empty-state view in its
 * place. onCreate sets up the views and the toolbar, then loads the list once from
 * BigFileDatabase, dropping entries that have no path before the adapter gets them. After that, an
 * EmptyStateEvent delivered on the main thread can switch the screen to the empty state.
 * Registration with Scheduler2 is tied to onCreate and onDestroy.
 */
package com.cyrelor.bigfile.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ads.sdk.BigFileDatabase;
import com.ads.sdk.EmptyStateEvent;
import com.ads.sdk.FileItem2;
import com.ads.sdk.IgnoreListAdapter;
import com.ads.sdk.Scheduler2;
import com.cyrelor.bigfilemanager.R;
import com.phonefangdajing.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen listing the ignore-list entries read from the big-file database's ignore table, with a
 * centre view shown in place of the list when nothing is left to display.
 */
public class BigFileIgnoreListActivity extends BaseActivity {

    /**
     * 显示列表的adapter
     */
    public IgnoreListAdapter adapter;
    /**
     * 显示列表的RecyclerView
     */
    public RecyclerView recyclerView;
    /**
     * toolbar
     */
    public Toolbar toolbar;
    /**
     * 中间空数据显示
     */
    public LinearLayout emptyView;

    public BigFileIgnoreListActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_file_ignore_list);
        getWindow().setStatusBarColor(Color.parseColor("#38CB8F"));
        // initViews has to run first, because initToolbar and loadIgnoreList use the toolbar,
        // recyclerView and emptyView fields that it fills.
        initViews();
        initToolbar();
        loadIgnoreList();
        // This is paired with the unregister in onDestroy, which limits how long
        // onEventIgnoreEmpty can be delivered to this instance.
        Scheduler2.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Scheduler2.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIgnoreEmpty(EmptyStateEvent event) {
        // Only an event that reports empty changes anything; a non-empty event leaves the views as
        // they are, and nothing here switches the list back on.
        if (event != null && event.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        toolbar = findViewById(R.id.id_toolbar);
        recyclerView = findViewById(R.id.bf_ignore_recyclerview);
        emptyView = findViewById(R.id.ll_ignore_list_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 设置toolbar
     */
    public final void initToolbar() {
        // 设置Toolbar标题
        toolbar.setTitle(R.string.menu_whitelist);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.toolbar_backicon_white_1);
        // 把 toolbar 设置到Activity 中
        setSupportActionBar(toolbar);
        // 设置返回符号的点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon behaves exactly like the system back button.
                onBackPressed();
            }
        });
    }

    /**
     * 加载白名单列表
     */
    public final void loadIgnoreList() {
        // The loop below removes items in place, so getAll must return a list that supports
        // remove.
        List<FileItem2> ignoreList = BigFileDatabase.getInstance().getBigFileTable().getAll();
        for (int i = 0; i < ignoreList.size(); i++) {
            // Example: with paths a, empty, b, the empty entry is removed at i = 1 and i is reset,
            // so scanning restarts at index 0 over a, b; a null path is removed the same way,
            // since TextUtils.isEmpty treats null as empty.
            if (TextUtils.isEmpty(ignoreList.get(i).getPath())) {
                ignoreList.remove(i);
                // 删除后从头重新检查
                i = -1;
            }
        }
        if (ignoreList == null || ignoreList.size() == 0 || ignoreList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter is attached even when the list is empty, so the RecyclerView always has one,
        // though it may be hidden.
        adapter = new IgnoreListAdapter(BigFileIgnoreListActivity.this, ignoreList, false);
        recyclerView.setAdapter(adapter);
    }

}
