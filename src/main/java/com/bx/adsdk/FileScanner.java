/*
 * Scans QQ folders on external storage in the background, sums file sizes and returns the list of
 * matching files to a callback on the main thread. startScan checks the permission and storage
 * state, then maps a type code to one scan method. Each scan method queues a task on the
 * single-threaded EXECUTOR. That task walks one or more directory trees with a recursive sum
 * helper, and each helper filters files in its own way. The helpers add CacheEntry items to a
 * shared list and return byte totals, and notifyCallback then posts the type code, total and list
 * to the main looper.
 */
package com.bx.adsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.ads.sdk.CacheEntry;
import com.ads.sdk.Logger2;
import com.ads.sdk.ScanCallback2;
import com.ads.sdk.StorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FileScanner {


    /**
     * With a core size of zero and an unbounded queue, execute queues each task and starts a
     * worker only when none is running, so at most one "qq_scan" thread runs and scans execute one
     * at a time in submission order; the idle thread exits after 30 seconds.
     */
    public static ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setName("qq_scan");
            return t;
        }
    });

    /**
     * Paths relative to the external storage root, used only by scanAllFiles through getPaths.
     */
    public static final String[] SCAN_PATHS = {
            "tencent/TMAssistantSDK/Download/com.tencent.mobileqq",
            "tencent/tbs/backup/com.tencent.mobileqq",
            "tencent/MobileQQ/log",
            "tencent/msflogs",
            "Android/data/com.tencent.mobileqq/tencent/TMAssistantSDK/Download/com.tencent.mobileqq",
            "Android/data/com.tencent.mobileqq/tencent/tbs/backup/com.tencent.mobileqq",
            "Android/data/com.tencent.mobileqq/tencent/MobileQQ/log",
            "Android/data/com.tencent.mobileqq/tencent/msflogs",
            "Android/data/com.tencent.mobileqq/tencent/files",
            "Android/data/com.tencent.mobileqq/tencent/cache",
            "VideoCache/com.tencent.mobileqq/appbrand2",
    };

    /**
     * Returns false without scanning when the context is null, READ_EXTERNAL_STORAGE is not
     * granted, storage is not mounted, or the type is not 1, 2, 4, 8, 16 or 32. True means only
     * that a scan was queued; the result arrives later. The type is passed back as the callback's
     * result code, e.g. startScan(ctx, 8, cb) ends with cb.onScanResult(8, total, entries).
     */
    public static boolean startScan(Context context, final int type, final ScanCallback2 callback) {

        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        // type selects which category of QQ files is scanned
        switch (type) {
            case 1:
                scanTencentAll(type, callback);
                return true;
            case 2:
                scanVoiceFiles(2, callback);
                return true;
            case 4:
                scanTencentFiles(4, callback);
                return true;
            case 8:
                scanReceivedFiles(8, callback);
                return true;
            case 16:
                scanFavorites(type, callback);
                return true;
            case 32:
                scanAllFiles(32, callback);
                return true;
            default:
                return false;
        }
    }


    /**
     * Walks the whole "tencent" tree and the app-specific external tencent tree with
     * sumFilteredFiles, adding both totals and entries into one list.
     */
    public static void scanTencentAll(final int result, final ScanCallback2 callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<CacheEntry> cacheFiles = new ArrayList<>();
                long size = 0L;
                // whole tencent dir
                size += sumFilteredFiles(FileScanner.toExternalPath("tencent"), cacheFiles);
                // external  tencent dir
                size += sumFilteredFiles(FileScanner.toExternalPath("Android/data/com.tencent.mobileqq/tencent"), cacheFiles);
                notifyCallback(callback, result, size, cacheFiles);
            }
        });
    }

    /**
     * Collects only video files, by extension, from the same two tencent trees, and logs each
     * found path before notifying.
     */
    public static void scanTencentFiles(final int result, final ScanCallback2 callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<CacheEntry> cacheFiles = new ArrayList<>();
                long size = 0L;
                // internal  tencent dir
                size += sumVideoFiles(FileScanner.toExternalPath("tencent"), cacheFiles);
                // external  tencent dir
                size += sumVideoFiles(FileScanner.toExternalPath("Android/data/com.tencent.mobileqq/tencent"), cacheFiles);

                for (CacheEntry f : cacheFiles) {
                    Logger2.log("MM_WECHAT_FILE", "video: " + f.getPath());
                }

                notifyCallback(callback, result, size, cacheFiles);
            }
        });
    }

    //Android/data/com.tencent.mobileqq/tencent/QQfile_recv
    public static void scanReceivedFiles(final int result, final ScanCallback2 callback) {
        // Same flow as scanFavorites, over the two QQfile_recv folders; every file except
        // ".nomedia" is counted.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<CacheEntry> cacheFiles = new ArrayList<>();
                long size = 0L;
                // internal  tencent dir
                size += sumFilesSkipNoMedia(FileScanner.toExternalPath("tencent/QQfile_recv"), cacheFiles);
                // external  tencent dir
                size += sumFilesSkipNoMedia(FileScanner.toExternalPath("Android/data/com.tencent.mobileqq/tencent/QQfile_recv"), cacheFiles);
                notifyCallback(callback, result, size, cacheFiles);
            }
        });
    }

    //Android/data/com.tencent.mobileqq/tencent/QQ_favorite
    public static void scanFavorites(final int result, final ScanCallback2 callback) {
        // Both favorite folders feed one list, so the reported size is the sum over the two
        // locations; a missing folder adds 0.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<CacheEntry> cacheFiles = new ArrayList<>();
                long size = 0L;
                // internal  tencent dir
                size += sumFilesSkipNoMedia(FileScanner.toExternalPath("tencent/QQ_favorite"), cacheFiles);
                // external  tencent dir
                size += sumFilesSkipNoMedia(FileScanner.toExternalPath("Android/data/com.tencent.mobileqq/tencent/QQ_favorite"), cacheFiles);
                notifyCallback(callback, result, size, cacheFiles);
            }
        });
    }

    /**
     * Copies SCAN_PATHS into a new list, so callers may change the result without affecting the
     * array.
     */
    public static List<String> buildPathList() {
        List<String> result = new ArrayList<>();

        for (String path : FileScanner.SCAN_PATHS) {
            result.add(path);
        }

        return result;
    }

    public static List getPaths() {
        return buildPathList();
    }

    /**
     * Collects voice files (".slk") under both MobileQQ trees, logging start, end and every path
     * found.
     */
    public static void scanVoiceFiles(final int result, final ScanCallback2 callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<CacheEntry> cacheFiles = new ArrayList<>();
                long size = 0L;
                Logger2.log("MM_WECHAT_FILE", "voice: start...");
                // internal  tencent dir
                size += sumSlkFiles(FileScanner.toExternalPath("tencent/MobileQQ"), cacheFiles);
                // external  tencent dir
                size += sumSlkFiles(FileScanner.toExternalPath("Android/data/com.tencent.mobileqq/tencent/MobileQQ"), cacheFiles);
                Logger2.log("MM_WECHAT_FILE", "voice: end...");

                for (CacheEntry f : cacheFiles) {
                    Logger2.log("MM_WECHAT_FILE", "voice: " + f.getPath());
                }

                notifyCallback(callback, result, size, cacheFiles);
            }
        });
    }

    /**
     * Sums every SCAN_PATHS location with sumFilesSkipNoMedia; locations that do not exist add
     * nothing.
     */
    public static void scanAllFiles(final int result, final ScanCallback2 callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<String> paths = FileScanner.getPaths();
                List<CacheEntry> cacheFiles = new ArrayList<>();
                long size = 0L;

                for (String s : paths) {
                    size += sumFilesSkipNoMedia(FileScanner.toExternalPath(s), cacheFiles);
                }

                // When nothing is found or the total is 0, a single entry with an empty path and
                // the StorageInfo residual size is added, so the callback never receives an empty
                // list. For example, finding no files yields a size equal to that residual size.
                if (cacheFiles.size() == 0 || size == 0) {
                    long totalSize = StorageInfo.getResidualSize();
                    cacheFiles.add(CacheEntry.create("", totalSize));
                    size += totalSize;
                }

                notifyCallback(callback, result, size, cacheFiles);
            }
        });
    }

    /**
     * Recursively totals file sizes under path and appends one entry per counted file to files. A
     * missing path or a non-directory returns 0. Files whose name ends with ".nomedia" are
     * skipped, and so is any subdirectory whose absolute path contains "MicroMsg". For example,
     * root holding a.jpg (100 bytes), .nomedia and sub/b (50 bytes) returns 150 and adds two
     * entries.
     */
    public static long sumFilesSkipNoMedia(String path, List<CacheEntry> files) {
        long size = 0L;
        final File root = new File(path);
        if (root.isDirectory()) {
            File[] files1 = root.listFiles();
            if (files1 != null && files1.length != 0) {
                for (File f : files1) {
                    if (f.isFile()) {
                        if (!f.getName().endsWith(".nomedia")) {
                            files.add(CacheEntry.create(f.getAbsolutePath(), f.length()));
                            size += f.length();
                        }
                    } else if (f.isDirectory()) {
                        // The check runs on the full path, so if path itself contains "MicroMsg",
                        // files directly in it are still counted but none of its subdirectories
                        // are.
                        if (!f.getAbsoluteFile().toString().contains("MicroMsg")) {
                            size += sumFilesSkipNoMedia(f.getAbsolutePath(), files);
                        }
                    }
                }
            }
        }

        return size;
    }

    /**
     * Like sumFilesSkipNoMedia, but drops any file whose name merely contains ".nomedia" and keeps
     * only files that FileTypeChecker.isAllowed accepts for their absolute path.
     */
    public static long sumFilteredFiles(String path, List<CacheEntry> files) {
        long size = 0L;
        final File parent = new File(path);
        if (parent.isDirectory()) {
            File[] files1 = parent.listFiles();
            if (files1 != null && files1.length != 0) {
                for (File f : files1) {
                    if (f.isFile()) {
                        if (!f.getName().contains(".nomedia")
                                && FileTypeChecker.isAllowed(f.getAbsolutePath())) {
                            files.add(CacheEntry.create(f.getAbsolutePath(), f.length()));
                            size += f.length();
                        }
                    } else if (f.isDirectory()) {
                        if (!f.getAbsoluteFile().toString().contains("MicroMsg")) {
                            size += sumFilteredFiles(f.getAbsolutePath(), files);
                        }
                    }
                }
            }
        }

        return size;
    }

    /**
     * Recursively collects ".slk" files, matched after lower-casing and trimming the name, so
     * "A.SLK" counts. A path that exists but is a plain file lists as null and yields 0.
     */
    public static long sumSlkFiles(String path, List<CacheEntry> files) {
        long size = 0L;
        File parent = new File(path);
        if (parent.exists()) {
            File[] files1 = parent.listFiles();
            if (files1 != null) {
                for (File f : files1) {
                    if (f.isFile()) {
                        String name = f.getName().toLowerCase().trim();
                        if (name.endsWith(".slk")) {
                            files.add(CacheEntry.create(f.getAbsolutePath(), f.length()));
                            size += f.length();
                        }
                    } else if (f.isDirectory()) {
                        if (!f.getAbsoluteFile().toString().contains("MicroMsg")) {
                            size += sumSlkFiles(f.getAbsolutePath(), files);
                        }
                    }
                }
            }
        }
        return size;
    }

    /**
     * Recursively collects files ending in one of eight video extensions, matched
     * case-insensitively after trimming; the same "MicroMsg" directory rule applies.
     */
    public static long sumVideoFiles(String path, List<CacheEntry> files) {
        long size = 0L;
        File parent = new File(path);
        if (parent.exists()) {
            File[] files1 = parent.listFiles();
            if (files1 != null) {
                for (File f : files1) {
                    if (f.isFile()) {
                        String name = f.getName().toLowerCase().trim();
                        if (name.endsWith(".mp4")
                                || name.endsWith(".avi")
                                || name.endsWith(".wmv")
                                || name.endsWith(".3gp")
                                || name.endsWith(".mkv")
                                || name.endsWith(".flv")
                                || name.endsWith(".rmvb")
                                || name.endsWith(".webm")) {
                            files.add(CacheEntry.create(f.getAbsolutePath(), f.length()));
                            size += f.length();
                        }
                    } else if (f.isDirectory()) {
                        if (!f.getAbsoluteFile().toString().contains("MicroMsg")) {
                            size += sumVideoFiles(f.getAbsolutePath(), files);
                        }
                    }
                }
            }
        }

        return size;
    }

    /**
     * Resolves a path relative to the external storage root, e.g. "tencent" becomes
     * <root>/tencent.
     */
    public static String toExternalPath(String relativePath) {
        return new File(Environment.getExternalStorageDirectory(), relativePath).getPath();
    }

    /**
     * A null callback returns without posting. Otherwise the delivery is posted to the main
     * looper, so onScanResult always runs on the UI thread after the worker has finished filling
     * the list.
     */
    public static void notifyCallback(final ScanCallback2 callback, final int result, final long size,
                               final List<CacheEntry> cacheEntries) {
        if (null == callback) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != callback && cacheEntries != null) {
                    callback.onScanResult(result, size, cacheEntries);
                }
            }
        });
    }

}
