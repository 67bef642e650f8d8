package com.cyrelor.word.modules.main.wechatclean.qq;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.ActivityUtil;
import com.ads.sdk.CacheEntry;
import com.ads.sdk.CheckTaskRunner;
import com.ads.sdk.FileItem;
import com.ads.sdk.FileSizer;
import com.ads.sdk.ScanCallback;
import com.ads.sdk.ScanCallback2;
import com.bx.adsdk.FileScanner;
import com.cyrelor.word.bean.QQCleanBean;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.cyrelor.word.modules.result.NewResultActivity;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * QQ clean: scans QQ's folders by kind (FileScanner: 1 pictures, 2 voice, 4 video, 8 received
 * files, 16 favourites, 32 cache), shows each kind's size, and the one-tap clean deletes the cache,
 * as the WeChat clean does for WeChat's.
 */
public class QQCleanActivity extends AbstractBaseActivity implements ScanCallback {
    public static final int[] TYPES = {32, 1, 2, 4, 8, 16};
    public static final int[] LABELS = {R.string.qq_cache, R.string.qq_pic, R.string.qq_voice,
            R.string.qq_video, R.string.qq_file, R.string.qq_emoji};

    public QQCleanBean qqCleanBean = new QQCleanBean();
    public SparseArray<TextView> rows = new SparseArray<>();
    public CheckTaskRunner cleaner;
    public TextView totalView;
    public TextView stateView;
    public Button cleanButton;
    public int refresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq_clean);
        totalView = findViewById(R.id.tv_qq_total);
        stateView = findViewById(R.id.tv_qq_state);
        cleanButton = findViewById(R.id.btn_qq_clean);
        LinearLayout rowsView = findViewById(R.id.ll_qq_rows);
        for (int i = 0; i < TYPES.length; i++) {
            TextView row = new TextView(this);
            row.setTextSize(16);
            row.setPadding(0, 16, 0, 16);
            row.setText(getString(R.string.cleaners_row, getString(LABELS[i]), "…"));
            rowsView.addView(row);
            rows.put(TYPES[i], row);
        }
        cleaner = new CheckTaskRunner(this);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanButton.setEnabled(false);
                cleaner.runCheckTasks(cacheFiles());
            }
        });
        for (int type : TYPES) {
            // a refused scan (no storage access) never calls back: its kind reports as empty
            if (!FileScanner.startScan(this, type, new ScanCallback2() {
                @Override
                public void onScanResult(int type, long size, List<CacheEntry> entries) {
                    onReport(type, size, entries);
                }
            })) {
                onReport(type, 0, new ArrayList<CacheEntry>());
            }
        }
    }

    @Override
    public void onReport(int type, long size, List<CacheEntry> entries) {
        if (ActivityUtil.isDestroyed(this)) {
            return;
        }
        refresh++;
        switch (type) {
            case 32:
                qqCleanBean.setCacheSize(size);
                qqCleanBean.setCacheItems(entries);
                break;
            case 1:
                qqCleanBean.setPicSize(size);
                qqCleanBean.setPicItems(entries);
                break;
            case 2:
                qqCleanBean.setAudioSize(size);
                qqCleanBean.setAudioItems(entries);
                break;
            case 4:
                qqCleanBean.setVideoSize(size);
                qqCleanBean.setVideoItems(entries);
                break;
            case 8:
                qqCleanBean.setFileSize(size);
                qqCleanBean.setFileItems(entries);
                break;
            case 16:
                qqCleanBean.setEmojiSize(size);
                qqCleanBean.setEmojiItems(entries);
                break;
            default:
                return;
        }
        if (type != 32) {
            qqCleanBean.setHandTotalSize(qqCleanBean.getHandTotalSize() + size);
        }
        qqCleanBean.setTotalSize(qqCleanBean.getTotalSize() + size);
        TextView row = rows.get(type);
        row.setText(getString(R.string.cleaners_row, getString(LABELS[indexOf(type)]), FileSizer.formatSize(size)));
        totalView.setText(FileSizer.formatSize(qqCleanBean.getTotalSize()));
        if (refresh >= TYPES.length) {
            stateView.setText(R.string.junk_found);
            cleanButton.setEnabled(!cacheFiles().isEmpty());
        }
    }

    public static int indexOf(int type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i] == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The cache's files, selected for deleting.
     */
    public List<FileItem> cacheFiles() {
        List<FileItem> files = new ArrayList<>();
        if (qqCleanBean.getCacheItems() != null) {
            for (CacheEntry entry : qqCleanBean.getCacheItems()) {
                if (!TextUtils.isEmpty(entry.getPath())) {
                    FileItem item = new FileItem(files.size(), 32, 0);
                    item.setPath(entry.getPath());
                    item.setName(entry.getName());
                    item.setSelected(true);
                    files.add(item);
                }
            }
        }
        return files;
    }

    /**
     * The cache is deleted: the result page shows its size.
     */
    @Override
    public void onReportBatch(List<FileItem> deleted) {
        long cleaned = qqCleanBean.getCacheSize();
        qqCleanBean.setTotalSize(qqCleanBean.getTotalSize() - cleaned);
        qqCleanBean.setCacheSize(0);
        qqCleanBean.setCacheItems(new ArrayList<CacheEntry>());
        totalView.setText(FileSizer.formatSize(qqCleanBean.getTotalSize()));
        rows.get(32).setText(getString(R.string.cleaners_row, getString(R.string.qq_cache), FileSizer.formatSize(0)));
        Intent intent = new Intent(this, NewResultActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("title", getString(R.string.qq_title));
        intent.putExtra("typeData", FileSizer.formatSize(cleaned));
        startActivity(intent);
    }
}
