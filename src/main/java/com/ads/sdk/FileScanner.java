/*
 * Scans external storage on a background thread for media and cache files, then delivers a byte
 * total and per-file entries to the main thread. startScan checks the context, the read permission
 * and the mount state, then dispatches by type code to one of the async scanners. Each scanner
 * resolves a fixed directory under external storage and walks it with a collector that sums file
 * lengths and appends CacheEntry items to a list. It then hands the total and the list to
 * postResult. Scans run one at a time in submission order because the executor has a single
 * thread.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileScanner {

    /**
     * Core size 0 with at most one thread: a worker is made on demand and ends after 30 idle
     * seconds. The unbounded deque queues extra scans instead of adding threads.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName("sv_scan");
            return thread;
        }
    });

    /**
     * Returns true only when a scan was queued. It returns false for a null context, a denied
     * permission (checkSelfPermission returns 0 when granted), unmounted storage, or an unhandled
     * code such as 104; results arrive later through the callback.
     */
    public static boolean startScan(Context context, int i, final ScanCallback2 callback) {
        if (context == null || ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != 0 || !"mounted".equals(Environment.getExternalStorageState())) {
            return false;
        }
        switch (i) {
            // Codes 100 and 101 share one scanner; getAppDataDir picks the directory per code.
            case 100:
            case 101:
                scanAppDirAsync(i, callback);
                return true;
            case 102:
                scanCameraAndWorkspaceAsync(i, callback);
                return true;
            case 103:
                scanStorageDirAsync(i, callback);
                return true;
            case 105:
                scanCameraAsync(i, callback);
                return true;
            case 106:
                scanWorkspaceAsync(i, callback);
                return true;
        }

        return false;
    }

    public static void scanAppDirAsync(final int i, final ScanCallback2 callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File appDataDir = getAppDataDir(i);
                // When the directory is missing, a single entry with an empty path and
                // StorageInfo's residual size is reported instead of an empty result.
                if (appDataDir == null) {
                    ArrayList arrayList = new ArrayList();
                    long size = StorageInfo.getResidualSize();
                    arrayList.add(CacheEntry.create("", size));
                    postResult(callback, i, size, arrayList);
                    return;
                }
                ArrayList arrayList2 = new ArrayList();
                long scanFilesRecursively = scanFilesRecursively(appDataDir, arrayList2);
                // Also covers a folder whose files all have zero length. An empty folder, for
                // example, reports one entry and a total equal to the residual size alone.
                if (arrayList2.size() == 0 || scanFilesRecursively == 0) {
                    long size2 = StorageInfo.getResidualSize();
                    arrayList2.add(CacheEntry.create("", size2));
                    scanFilesRecursively += size2;
                }
                postResult(callback, i, scanFilesRecursively, arrayList2);
            }
        });
    }

    public static void scanCameraAsync(final int i, final ScanCallback2 callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList arrayList = new ArrayList();
                File cameraDir = getCameraDir();
                // A missing camera folder yields a total of 0 and an empty, non-null list.
                long scanDateNamedVideos = cameraDir != null ? scanDateNamedVideos(cameraDir, arrayList) : 0L;
                postResult(callback, i, scanDateNamedVideos, arrayList);
            }
        });
    }

    public static void scanCameraAndWorkspaceAsync(final int i, final ScanCallback2 callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList arrayList = new ArrayList();
                File cameraDir = getCameraDir();
                long scanDateNamedVideos = cameraDir != null ? scanDateNamedVideos(cameraDir, arrayList) : 0L;
                File workspaceDir = getWorkspaceDir();
                // Both collectors append to the same list, and the total is the sum of the camera
                // and workspace totals.
                postResult(callback, i, scanDateNamedVideos + (workspaceDir != null ? scanAssetDirs(workspaceDir, arrayList) : 0L), arrayList);
            }
        });
    }

    public static void scanWorkspaceAsync(final int i, final ScanCallback2 callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList arrayList = new ArrayList();
                File workspaceDir = getWorkspaceDir();
                postResult(callback, i, workspaceDir != null ? scanAssetDirs(workspaceDir, arrayList) : 0L, arrayList);
            }
        });
    }

    public static void scanStorageDirAsync(final int i, final ScanCallback2 callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File typeDir = getTypeDir(i);
                if (typeDir == null) {
                    // Unlike the other scanners, a missing directory here posts a null list rather
                    // than an empty one.
                    postResult(callback, i, 0L, null);
                    return;
                }
                ArrayList arrayList = new ArrayList();
                postResult(callback, i, scanHashNamedVideos(typeDir, arrayList), arrayList);
            }
        });
    }

    /**
     * Only code 103 maps to the camera folder; any other code leaves the relative path empty,
     * which resolves to the storage root itself. Null is returned when the path is not an existing
     * directory.
     */
    public static File getTypeDir(int i) {
        String str = "";
        if (i == 103) {
            str = "DCIM/Camera";
        }
        File file = new File(Environment.getExternalStorageDirectory(), str);
        if (file.exists() && file.isDirectory()) {
            return file;
        }
        return null;
    }

    /**
     * The callback runs on the main looper through a new Handler. With a null callback nothing is
     * posted and the scan result is dropped.
     */
    public static void postResult(final ScanCallback2 callback, final int i, final long j, final List<CacheEntry> list) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onScanResult(i, j, list);
                    }
                }
            });
        }
    }

    /**
     * Codes 100 and 101 map to two fixed package folders under Android/data; any other code
     * resolves to the storage root.
     */
    public static File getAppDataDir(int i) {
        String str = "";
        if (i == 100) {
            str = "Android/data/com.ss.android.ugc.aweme";
        } else if (i == 101) {
            str = "Android/data/com.smile.gifmaker";
        }
        File file = new File(Environment.getExternalStorageDirectory(), str);
        if (file.exists() && file.isDirectory()) {
            return file;
        }
        return null;
    }

    public static File getCameraDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        if (file.exists() && file.isDirectory()) {
            return file;
        }
        return null;
    }

    public static File getWorkspaceDir() {
        File file = new File(Environment.getExternalStorageDirectory(), "gifshow/workspace");
        if (file.exists() && file.isDirectory()) {
            return file;
        }
        return null;
    }

    /**
     * Only the part of the name before the first dot is matched, so ".mp4" has an empty stem and
     * is rejected. Matching files are then kept only if their path ends in ".mp4", and only those
     * lengths count toward the total.
     */
    public static long scanDateNamedVideos(File file, List<CacheEntry> list) {
        // Accepts names like yyyyMMdd_<9 digits> or yyyy-MM-dd-<9 digits>
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String str) {
                String[] split = str.split("\\.");
                if (split.length > 0) {
                    String str2 = split[0];
                    if (!TextUtils.isEmpty(str2) && (str2.matches("([0-9]{4})(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])_([0-9]{9})") || str2.matches("([0-9]{4})-(0[1-9]|1[012])-(0[1-9]|[12][0-9]|3[01])-([0-9]{9})"))) {
                        return true;
                    }
                }
                return false;
            }
        };
        long j = 0;
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles(filter);
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : file.listFiles(filter)) {
                    if (file2.isFile()) {
                        long length = file2.length();
                        String absolutePath = file2.getAbsolutePath();
                        if (!TextUtils.isEmpty(absolutePath) && absolutePath.endsWith(".mp4")) {
                            j += length;
                            list.add(CacheEntry.create(absolutePath, length));
                        }
                    }
                }
            }
        }
        return j;
    }

    /**
     * The stem must be exactly 32 lowercase hex characters, so uppercase hex or a 31-character
     * stem fails. As in scanDateNamedVideos, only ".mp4" files are listed and summed.
     */
    public static long scanHashNamedVideos(File file, List<CacheEntry> list) {
        // Accepts names made of 32 lowercase hex digits
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String str) {
                String[] split = str.split("\\.");
                if (split.length > 0) {
                    String str2 = split[0];
                    if (!TextUtils.isEmpty(str2)) {
                        return str2.matches("[0-9a-f]{32}");
                    }
                    return false;
                }
                return false;
            }
        };
        long j = 0;
        if (file != null && file.isDirectory()) {
            File[] listFiles = file.listFiles(filter);
            if (listFiles != null && listFiles.length > 0) {
                for (File file2 : file.listFiles(filter)) {
                    if (file2.isFile()) {
                        long length = file2.length();
                        String absolutePath = file2.getAbsolutePath();
                        if (!TextUtils.isEmpty(absolutePath) && absolutePath.endsWith(".mp4")) {
                            j += length;
                            list.add(CacheEntry.create(absolutePath, length));
                        }
                    }
                }
            }
        }
        return j;
    }

    /**
     * Recurses into each subdirectory and adds every regular file's length to the total.
     * ".nomedia" files are counted in the total but left out of the list. An empty or unreadable
     * directory contributes 0.
     */
    public static long scanFilesRecursively(File file, List<CacheEntry> list) {
        if (file == null || !file.isDirectory() || file.listFiles() == null || file.listFiles().length == 0) {
            return 0;
        }
        long j = 0;
        for (File file2 : file.listFiles()) {
            if (file2.isFile()) {
                long length = file2.length();
                j += length;
                String absolutePath = file2.getAbsolutePath();
                if (!TextUtils.isEmpty(absolutePath) && !absolutePath.endsWith(".nomedia")) {
                    list.add(CacheEntry.create(absolutePath, length));
                }
            } else if (file2.isDirectory()) {
                j += scanFilesRecursively(file2, list);
            }
        }
        return j;
    }

    /**
     * Walks exactly two levels below the root. For each child directory, only subdirectories whose
     * path ends in "asset" are read, and only their direct files are considered. Every such file's
     * length counts toward the total, but only ".mp4" files are listed, so the total can exceed
     * the listed sizes. Files lying directly in the root or in the child directories are ignored.
     */
    public static long scanAssetDirs(File file, List<CacheEntry> list) {
        if (file != null && file.isDirectory() && file.listFiles() != null && file.listFiles().length != 0) {
            long j = 0;
            for (File file2 : file.listFiles()) {
                if (file2.isDirectory()) {
                    // listFiles can return null for an unreadable subdirectory; such a
                    // subdirectory is skipped.
                    File[] subFiles = file2.listFiles();
                    if (subFiles == null) {
                        continue;
                    }
                    for (File file3 : subFiles) {
                        String absolutePath = file3.getAbsolutePath();
                        if (file3.isDirectory() && absolutePath.endsWith("asset")) {
                            File[] assetFiles = file3.listFiles();
                            if (assetFiles == null) {
                                continue;
                            }
                            for (File file4 : assetFiles) {
                                if (file4.isFile()) {
                                    long length = file4.length();
                                    j += length;
                                    String absolutePath2 = file4.getAbsolutePath();
                                    if (!TextUtils.isEmpty(absolutePath2) && absolutePath2.endsWith(".mp4")) {
                                        list.add(CacheEntry.create(absolutePath2, length));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return j;
        }
        return 0;
    }
}
