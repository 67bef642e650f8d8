/*
 * Lists the records stored by WhiteListDao and lets the user delete one by tapping it, or all at
 * once with a button. onCreate binds the views, opens the database, wires the remove-all button
 * and then loads the list. whiteList is the one list instance handed to WhiteAdapter. Refreshes
 * clear and refill it in place, then notify the adapter, rather than building a new list. When no
 * records remain, the list area is hidden and an empty-state text is shown.
 */
package com.cyrelor.word.modules.main.viruskiller;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.sdk.AdInfo;
import com.ads.sdk.AnalyticsLogger;
import com.ads.sdk.WhiteAdapter;
import com.ads.sdk.WhiteListDao;
import com.cyrelor.bigfile.ui.WrapContentLinearLayoutManager;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

public class VirusWhiteAct extends AbstractBaseActivity {

    public ImageView bgImage;
    public View statusBar;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ImageView settingsButton;
    public RelativeLayout contentLayout;
    public RelativeLayout hasDataLayout;
    public RecyclerView recyclerView;
    public TextView oneTapRemoveView;
    public TextView emptyView;

    public SQLiteDatabase database;
    /**
     * The same object is kept for the activity's whole life, because the adapter holds this
     * reference.
     */
    public List<AdInfo> whiteList = new ArrayList<>();
    /**
     * Created only when the first load finds records. It stays null when the screen opens empty.
     */
    public WhiteAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_white);
        initViews();
        database = WhiteListDao.openDatabase();
        setListeners();
        setupList();
    }

    public final void initViews() {
        bgImage = (ImageView) findViewById(R.id.iv_bg_virus_detail);
        statusBar = findViewById(R.id.v_status);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        settingsButton = (ImageView) findViewById(R.id.iv_virus_settings);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        hasDataLayout = (RelativeLayout) findViewById(R.id.rl_virus_white_has_data);
        recyclerView = (RecyclerView) findViewById(R.id.rv_virus_white);
        oneTapRemoveView = (TextView) findViewById(R.id.tv_one_tap_remove);
        emptyView = (TextView) findViewById(com.zyt.mediation.tt.R.id.tv_empty);
    }

    public final void setupList() {
        whiteList.addAll(WhiteListDao.queryAll(database));
        if (whiteList != null && whiteList.size() != 0) {
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, 1, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new WhiteAdapter(this, whiteList, new WhiteAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AdInfo info) {
                    AnalyticsLogger.logEvent("eycxmdyc_click");
                    // deleteByMd5 is keyed on the record's content field and returns the number of
                    // rows removed. The list is refreshed only when that is above zero, so a
                    // delete that matches nothing leaves the screen unchanged.
                    if (WhiteListDao.deleteByMd5(database, info.content) > 0) {
                        refreshList();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            // The list was filled before the adapter was attached, so this notify just makes the
            // adapter draw the current contents.
            adapter.notifyDataSetChanged();
            return;
        }
        // Empty path: no adapter is set, and the list area is swapped for the empty-state text.
        hasDataLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void setListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("eycxhlmdfh_click");
                finish();
            }
        });

        oneTapRemoveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("eycxmdyjyc_click");
                removeAllWhiteItems();
            }
        });
    }

    /**
     * Clears and refills the shared list from the database, then notifies the adapter so the rows
     * match storage. If nothing is left, the empty state is shown.
     */
    public final void refreshList() {
        whiteList.clear();
        whiteList.addAll(WhiteListDao.queryAll(database));
        adapter.notifyDataSetChanged();
        if (whiteList == null || whiteList.size() == 0) {
            hasDataLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public final void removeAllWhiteItems() {
        int total = 0;
        // This reads fresh from the database rather than from whiteList, so every stored record is
        // targeted even if the screen is out of date. Summing the counts shows whether anything
        // was deleted. For example, three records deleting one row each give total 3 and a
        // refresh, while an empty table gives 0 and no refresh.
        List<AdInfo> all = WhiteListDao.queryAll(database);
        if (all != null && all.size() > 0) {
            for (AdInfo info : all) {
                total += WhiteListDao.deleteByMd5(database, info.content);
            }
        }
        if (total > 0) {
            refreshList();
        }
    }

    @Override
    public void onBackPressed() {
        AnalyticsLogger.logEvent("eycxhlmdfh_click");
        finish();
    }
}
