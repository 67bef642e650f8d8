package com.cyrelor.word.modules.shortvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.sdk.ActivityUtil;
import com.ads.sdk.CacheEntry;
import com.ads.sdk.FileCategoryLoader;
import com.ads.sdk.FileItem;
import com.ads.sdk.FileSizer;
import com.ads.sdk.ScanCallback;
import com.cyrelor.word.bean.SvCleanBean;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.cyrelor.word.modules.result.NewResultActivity;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Short-video clean: FileCategoryLoader's scans (FileScanner types 100 Douyin's and 101 Kuaishou's
 * data folders, 102 and 103 the camera's videos) run, the two apps' cache files are listed, and the
 * clean deletes them.
 */
public class ShortVideoCleanAct extends AbstractBaseActivity implements ScanCallback {
    /** scanImageFiles reports four times. */
    public static final int REPORTS = 4;

    public SvCleanBean svCleanBean = new SvCleanBean();
    public FileCategoryLoader loader;
    public List<CacheEntry> cacheFiles = new ArrayList<>();
    public ArrayAdapter<String> listAdapter;
    public TextView totalView;
    public TextView emptyView;
    public Button cleanButton;
    public int refresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_clean);
        totalView = findViewById(R.id.tv_sv_total);
        emptyView = findViewById(R.id.tv_sv_empty);
        cleanButton = findViewById(R.id.btn_sv_clean);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.lv_sv_files)).setAdapter(listAdapter);
        loader = new FileCategoryLoader(this);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanButton.setEnabled(false);
                List<FileItem> files = new ArrayList<>();
                for (CacheEntry entry : cacheFiles) {
                    FileItem item = new FileItem(files.size(), 0, 0);
                    item.setPath(entry.getPath());
                    item.setName(entry.getName());
                    item.setSelected(true);
                    files.add(item);
                }
                loader.deleteFiles(files);
            }
        });
        loader.scanImageFiles(this);
    }

    @Override
    public void onReport(int type, long size, List<CacheEntry> entries) {
        if (ActivityUtil.isDestroyed(this)) {
            return;
        }
        refresh++;
        if ((type == 100 || type == 101) && entries != null) {
            long cacheSize = 0;
            List<CacheEntry> files = new ArrayList<>();
            for (CacheEntry entry : entries) {
                if (!TextUtils.isEmpty(entry.getPath())) {
                    files.add(entry);
                    cacheSize += entry.size;
                    listAdapter.add(getString(R.string.cleaners_row, entry.getName(), FileSizer.formatSize(entry.size)));
                }
            }
            cacheFiles.addAll(files);
            if (type == 100) {
                svCleanBean.setDouyinItems(files);
                svCleanBean.setDouyinSize(cacheSize);
            } else {
                svCleanBean.setKuaishouItems(files);
                svCleanBean.setKuaishouSize(cacheSize);
            }
            svCleanBean.setCacheSize(svCleanBean.getCacheSize() + cacheSize);
            totalView.setText(FileSizer.formatSize(svCleanBean.getCacheSize()));
        }
        if (refresh >= REPORTS) {
            emptyView.setText(R.string.sv_empty);
            emptyView.setVisibility(cacheFiles.isEmpty() ? View.VISIBLE : View.GONE);
            cleanButton.setEnabled(!cacheFiles.isEmpty());
        }
    }

    /**
     * The deleted files leave the list; the result page shows their size.
     */
    @Override
    public void onReportBatch(List<FileItem> deleted) {
        long cleaned = svCleanBean.getCacheSize();
        cacheFiles.clear();
        listAdapter.clear();
        svCleanBean.setCacheSize(0);
        totalView.setText(FileSizer.formatSize(0));
        emptyView.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, NewResultActivity.class);
        intent.putExtra("type", 7);
        intent.putExtra("title", getString(R.string.sv_title));
        intent.putExtra("typeData", FileSizer.formatSize(cleaned));
        startActivity(intent);
    }
}
