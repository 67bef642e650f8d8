package com.cyrelor.word.modules.storage;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ads.sdk.ApkJunkItem;
import com.ads.sdk.AppItemBase;
import com.ads.sdk.CacheItem;
import com.ads.sdk.CompletionCallback;
import com.ads.sdk.FileSizer;
import com.ads.sdk.JunkCacheAdapter;
import com.ads.sdk.ResidualJunkItem;
import com.ads.sdk.StorageUtils2;
import com.ads.sdk.SystemCacheItem;
import com.ads.sdk.TaskRunner;
import com.ads.sdk.UnwantedFileItem;
import com.cyrelor.word.junkclean.view.PinnedHeaderExpandableListView;
import com.cyrelor.word.modules.main.base.AbstractBaseActivity;
import com.cyrelor.word.modules.result.NewResultActivity;
import com.qz.old.phone.bell.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The junk clean: scans this device's storage for app caches, APK files, folders left by removed
 * apps and unwanted files, lists them by group (JunkCacheAdapter), and deletes the selected ones.
 * The home-screen widget opens it; the junk tile opens it as ScanJunkActivity.
 */
public class ScanDetialJunkActivity extends AbstractBaseActivity implements CompletionCallback {

    /**
     * One group of the list: its items, their total size and whether all or none are selected.
     */
    public static class JunkGroup {
        public String name;
        public long size;
        public List<AppItemBase> items = new ArrayList<>();
        public boolean allSelected;
        public boolean noneSelected = true;
        public boolean selectable = true;
        public boolean loadFinished;

        public JunkGroup(String name) {
            this.name = name;
        }

        public void setItems(List<AppItemBase> list) {
            items = list;
            size = 0;
            for (AppItemBase item : list) {
                size += item.getSize();
            }
            updateAfterSelect();
            updateAfterUnselect();
            loadFinished = true;
        }

        public void updateAfterSelect() {
            boolean all = !items.isEmpty();
            for (AppItemBase item : items) {
                all &= item.isSelected();
            }
            allSelected = all;
        }

        public void updateAfterUnselect() {
            boolean none = true;
            for (AppItemBase item : items) {
                none &= !item.isSelected();
            }
            noneSelected = none;
        }
    }

    /** Unwanted files are looked for this many folder levels below a storage root. */
    public static final int UNWANTED_DEPTH = 3;

    public List<JunkGroup> groups = new ArrayList<>();
    public JunkCacheAdapter adapter;
    public PinnedHeaderExpandableListView listView;
    public TextView totalView;
    public TextView stateView;
    public Button cleanButton;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean cleaning;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_detial_junk);
        totalView = findViewById(R.id.tv_junk_total);
        stateView = findViewById(R.id.tv_junk_state);
        cleanButton = findViewById(R.id.btn_junk_clean);
        listView = findViewById(R.id.lv_junk);
        for (int name : new int[]{R.string.junk_group_cache, R.string.junk_group_apk,
                R.string.junk_group_residual, R.string.junk_group_unwanted}) {
            groups.add(new JunkGroup(getString(name)));
        }
        adapter = new JunkCacheAdapter(this, groups, listView);
        adapter.setListener(this);
        listView.setHeaderView(getLayoutInflater().inflate(R.layout.cl_headeritem, listView, false));
        listView.setAdapter(adapter);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanSelected();
            }
        });
        onComplete(true);
        startScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter.release();
    }

    /**
     * Scans off the main thread; each group shows its items once its part of the scan is done.
     */
    public void startScan() {
        final List<String> roots = StorageUtils2.getStoragePaths();
        CacheItem.setStorageRoots(roots);
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                post(0, scanCaches(roots));
                post(1, scanApks(roots));
                post(2, scanResiduals(roots));
                post(3, scanUnwanted(roots));
            }
        });
    }

    public void post(final int group, final List<AppItemBase> items) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || adapter.groups == null) {
                    return;
                }
                groups.get(group).setItems(items);
                adapter.notifyDataSetChanged();
                onComplete(true);
            }
        });
    }

    /**
     * Each installed app's external cache folder, and the thumbnail caches as the system's.
     */
    public List<AppItemBase> scanCaches(List<String> roots) {
        List<AppItemBase> items = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.packageName.equals(getPackageName()) || info.applicationInfo == null) {
                continue;
            }
            String label = String.valueOf(info.applicationInfo.loadLabel(pm));
            CacheItem item = new CacheItem(this, info.packageName, label, null, "@1", 1, 0);
            if (item.getSize() > 0) {
                items.add(item);
            }
        }
        SystemCacheItem system = new SystemCacheItem(this);
        for (String root : roots) {
            for (String dir : new String[]{"/DCIM/.thumbnails", "/.thumbnails"}) {
                File[] files = new File(root + dir).listFiles();
                if (files != null) {
                    for (File file : files) {
                        system.addFile(file.getPath());
                    }
                }
            }
        }
        if (!system.cachePaths.isEmpty()) {
            items.add(system);
        }
        return items;
    }

    /**
     * APK files on storage. One whose app is installed is junk; one whose app is not is kept.
     */
    public List<AppItemBase> scanApks(List<String> roots) {
        List<File> files = new ArrayList<>();
        for (String root : roots) {
            collect(new File(root), ".apk", UNWANTED_DEPTH, files);
        }
        List<AppItemBase> items = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (File file : files) {
            String name = file.getName();
            boolean installed = false;
            PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), 0);
            if (info != null) {
                try {
                    pm.getPackageInfo(info.packageName, 0);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
            }
            items.add(new ApkJunkItem(this, name, file.getPath(), info == null || installed, false));
        }
        return items;
    }

    /**
     * Folders under Android/data of packages that are no longer installed.
     */
    public List<AppItemBase> scanResiduals(List<String> roots) {
        List<AppItemBase> items = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (String root : roots) {
            File[] dirs = new File(root, "Android/data").listFiles();
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs) {
                String pkg = dir.getName();
                if (!dir.isDirectory() || pkg.equals(getPackageName())) {
                    continue;
                }
                try {
                    pm.getApplicationInfo(pkg, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    items.add(new ResidualJunkItem(this, pkg, pkg, dir.getPath()));
                }
            }
        }
        return items;
    }

    /**
     * Log and temporary files near the top of storage.
     */
    public List<AppItemBase> scanUnwanted(List<String> roots) {
        List<File> files = new ArrayList<>();
        for (String root : roots) {
            collect(new File(root), ".log", UNWANTED_DEPTH, files);
            collect(new File(root), ".tmp", UNWANTED_DEPTH, files);
        }
        List<AppItemBase> items = new ArrayList<>();
        for (File file : files) {
            items.add(new UnwantedFileItem(this, file.getPath()));
        }
        return items;
    }

    /**
     * Files ending with suffix, depth folder levels down at most; Android/data is the caches'.
     */
    public static void collect(File dir, String suffix, int depth, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null || depth < 0) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().equals("Android")) {
                    collect(child, suffix, depth - 1, out);
                }
            } else if (child.getName().toLowerCase().endsWith(suffix)) {
                out.add(child);
            }
        }
    }

    public long selectedSize() {
        long size = 0;
        for (JunkGroup group : groups) {
            for (AppItemBase item : group.items) {
                if (item.isSelected()) {
                    size += item.getSize();
                }
            }
        }
        return size;
    }

    /**
     * Called after every change of the selection and of the scan: the totals and the button.
     */
    @Override
    public void onComplete(boolean isMainThread) {
        long total = 0;
        boolean finished = true;
        for (JunkGroup group : groups) {
            total += group.size;
            finished &= group.loadFinished;
        }
        totalView.setText(FileSizer.formatSize(total));
        stateView.setText(finished ? getString(R.string.junk_found) : getString(R.string.junk_scanning));
        long selected = selectedSize();
        cleanButton.setEnabled(finished && selected > 0 && !cleaning);
        cleanButton.setText(selected > 0 ? getString(R.string.junk_clean_selected, FileSizer.formatSize(selected))
                : getString(R.string.junk_clean));
    }

    /**
     * Deletes the selected items off the main thread, then shows the result page.
     */
    public void cleanSelected() {
        final List<AppItemBase> selected = new ArrayList<>();
        for (JunkGroup group : groups) {
            for (AppItemBase item : group.items) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
        }
        final long size = selectedSize();
        cleaning = true;
        cleanButton.setEnabled(false);
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                for (AppItemBase item : selected) {
                    item.clean();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ScanDetialJunkActivity.this, NewResultActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("title", getString(R.string.junk_title));
                        intent.putExtra("typeData", FileSizer.formatSize(size));
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }
}
