package com.cyrelor.word.modules.bigfile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ads.sdk.BigFileAdapter;
import com.ads.sdk.BigFileDatabase;
import com.ads.sdk.BigFileScanner;
import com.ads.sdk.DeleteDialog;
import com.ads.sdk.FileDeleter;
import com.ads.sdk.FileItem2;
import com.cyrelor.bigfile.ui.BigFileIgnoreListActivity;
import com.cyrelor.bigfile.views.BubbleView;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.qz.old.phone.bell.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Big files: BigFileScanner walks storage for files of LargeFileThreshold.BYTES and more (bubbles
 * rise while it runs), BigFileAdapter lists them; the selected ones are deleted after DeleteDialog
 * asks, or put on the ignore list, which BigFileIgnoreListActivity shows.
 */
public class BigFileActivity extends AbstractBaseActivity implements BigFileScanner.ScanListener, BigFileAdapter.OnItemClickListener {
    public BigFileScanner scanner;
    public BigFileAdapter adapter;
    public RecyclerView recyclerView;
    public BubbleView bubbleView;
    public View emptyView;
    public TextView stateView;
    public Button deleteButton;
    public Button ignoreButton;
    public boolean scanFinished;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_file);
        recyclerView = findViewById(R.id.rv_big_files);
        bubbleView = findViewById(R.id.bv_bf_scanning);
        emptyView = findViewById(R.id.ll_bf_empty);
        stateView = findViewById(R.id.tv_bf_state);
        deleteButton = findViewById(R.id.btn_bf_delete);
        ignoreButton = findViewById(R.id.btn_bf_ignore);
        adapter = new BigFileAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteDialog(BigFileActivity.this, new DeleteDialog.DeleteListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onDelete() {
                        deleteSelected();
                    }
                }).show();
            }
        });
        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ignoreSelected();
            }
        });
        findViewById(R.id.tv_bf_whitelist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BigFileActivity.this, BigFileIgnoreListActivity.class));
            }
        });
        bubbleView.startBubbles(3);
        scanner = BigFileScanner.getInstance();
        scanner.setListener(this);
        scanner.setStopScan(false);
        scanner.startScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scanner.setStopScan(true);
        scanner.setListener(null);
    }

    @Override
    public void onFileFound(FileItem2 data) {
        adapter.addItem(data);
    }

    @Override
    public void onPathFound(String path) {
        if (!scanFinished) {
            stateView.setText(path);
        }
    }

    @Override
    public void onScanFinished() {
        scanFinished = true;
        bubbleView.cancelAnimations();
        bubbleView.setVisibility(View.GONE);
        stateView.setText(R.string.bf_scan_done);
        refresh();
    }

    @Override
    public void onItemClick(View v, FileItem2 item, int position) {
        refresh();
    }

    /**
     * The buttons act on the selection; with no file left the empty view shows.
     */
    public void refresh() {
        int selected = adapter.getSelectedCount();
        deleteButton.setEnabled(selected > 0);
        ignoreButton.setEnabled(selected > 0);
        deleteButton.setText(selected > 0 ? getString(R.string.bf_delete) + "(" + selected + ")" : getString(R.string.bf_delete));
        emptyView.setVisibility(scanFinished && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void deleteSelected() {
        List<FileItem2> selected = new ArrayList<>(adapter.getSelectedList());
        for (FileItem2 item : selected) {
            FileDeleter.delete(item.getPath());
            BigFileDatabase.getInstance().getCacheTable().remove(item);
        }
        adapter.removeItems(selected);
        adapter.clearSelection();
        refresh();
    }

    public void ignoreSelected() {
        List<FileItem2> selected = new ArrayList<>(adapter.getSelectedList());
        for (FileItem2 item : selected) {
            BigFileDatabase.getInstance().getBigFileTable().add(item);
            BigFileScanner.fileItems.add(item);
        }
        adapter.removeItems(selected);
        adapter.clearSelection();
        refresh();
    }
}
