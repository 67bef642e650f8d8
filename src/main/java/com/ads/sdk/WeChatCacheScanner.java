/*
 * Finds files under fixed folders of external storage, sums their sizes and reports them as
 * CacheEntry lists. startScan checks read permission and mounted storage, then picks one of three
 * scans by file type. Each scan runs on scanExecutor, walks its folders with collectFiles and
 * passes the total and the entries to notifyScanResult, which calls the listener on the main
 * thread. Media scans look inside per-account folders found by findMediaFolders, download scans
 * inside each root's Download folder, and cache scans inside the cacheDirNames paths.
 */
package com.ads.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WeChatCacheScanner {

    /**
     * With zero core threads, at most one thread and an unbounded queue, every task is queued and
     * a single worker runs them one at a time in order; that worker ends after 30 seconds idle and
     * a new one starts with the next task.
     */
    public static ThreadPoolExecutor scanExecutor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingDeque<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("wx_scan");
            return thread;
        }
    });

    /**
     * Paths relative to the external storage root; findMediaFolders and findDownloadFolders both
     * search under each of these.
     */
    public static final String[] rootDirNames = new String[]{
            "tencent/MicroMsg",
            "Android/data/com.tencent.mm/MicroMsg"
    };


    /**
     * Paths relative to the external storage root; findCacheFolders keeps only those that exist as
     * directories.
     */
    public static final String[] cacheDirNames = new String[]{
            "backups/system",
            "Qmap/RealTimeMap",
            "miad/files",
            "Tencent/TMAssistantSDK/Download/com.tencent.mm",
            "Tencent/tbs/backup/com.tencent.mm",
            "Tencent/tassistant/apk",
            ".tbs",
            "tencent/MicroMsg/.tmp",
            "tencent/MicroMsg/********/openapi",
            "tencent/MicroMsg/xlog",
            "tencent/MicroMsg/********/sfs",
            "tencent/MicroMsg/Handler",
            "tencent/MicroMsg/********/favorite",
            "tencent/MicroMsg/********/music",
            "tencent/MicroMsg/wvtemp",
            "tencent/MicroMsg/wallet",
            "tencent/MicroMsg/vusericon/",
            "tencent/MicroMsg/CheckResUpdate",
            "tencent/MicroMsg/********/logcat",
            "tencent/MicroMsg/********/locallog",
            "tencent/MicroMsg/********/brandicon",
            "tencent/MicroMsg/********/recbiz",
            "tencent/MicroMsg/********/voiceremind",
            "tencent/MicroMsg/********/draft",
            "tencent/MicroMsg/********/wenote",
            "tencent/MicroMsg/********/record",
            "tencent/MicroMsg/********/mailapp",
            "tencent/MicroMsg/********/voice",
            "tencent/MicroMsg/********/attachment",
            "tencent/MicroMsg/********/remark",
            "tencent/MicroMsg/SQLTrace",
            "tencent/MicroMsg/card",
            "tencent/MicroMsg/newyear",
            "tencent/MicroMsg/locallog",
            "tencent/MicroMsg/Game",
            "tencent/MicroMsg/CDNTemp",
            "tencent/MicroMsg/********/shakemusic",
            "tencent/MicroMsg/WeChat",
            "tencent/MicroMsg/********/avatar",
            "tencent/MicroMsg/********/image",
            "tencent/MicroMsg/wxacache",
            "tencent/MicroMsg/diskcache",
            "tencent/MicroMsg/Cache",
            "tencent/MicroMsg/WebviewCache",
            "tencent/MicroMsg/FailMsgFileCache",
            "tencent/MicroMsg/wxafiles",
            "tencent/MicroMsg/********/sns",
            "tencent/MicroMsg/********/package/********",
            "tencent/MicroMsg/********/package/*.cfg",
            "tencent/MicroMsg/********/package/*.zip",

            "Android/data/com.tencent.mm/MicroMsg/.tmp",
            "Android/data/com.tencent.mm/MicroMsg/********/openapi",
            "Android/data/com.tencent.mm/MicroMsg/xlog",
            "Android/data/com.tencent.mm/MicroMsg/********/sfs",
            "Android/data/com.tencent.mm/MicroMsg/Handler",
            "Android/data/com.tencent.mm/MicroMsg/********/favorite",
            "Android/data/com.tencent.mm/MicroMsg/********/music",
            "Android/data/com.tencent.mm/MicroMsg/wvtemp",
            "Android/data/com.tencent.mm/MicroMsg/wallet",
            "Android/data/com.tencent.mm/MicroMsg/vusericon/",
            "Android/data/com.tencent.mm/MicroMsg/CheckResUpdate",
            "Android/data/com.tencent.mm/MicroMsg/********/logcat",
            "Android/data/com.tencent.mm/MicroMsg/********/locallog",
            "Android/data/com.tencent.mm/MicroMsg/********/brandicon",
            "Android/data/com.tencent.mm/MicroMsg/********/recbiz",
            "Android/data/com.tencent.mm/MicroMsg/********/voiceremind",
            "Android/data/com.tencent.mm/MicroMsg/********/draft",
            "Android/data/com.tencent.mm/MicroMsg/********/wenote",
            "Android/data/com.tencent.mm/MicroMsg/********/record",
            "Android/data/com.tencent.mm/MicroMsg/********/mailapp",
            "Android/data/com.tencent.mm/MicroMsg/********/voice",
            "Android/data/com.tencent.mm/MicroMsg/********/attachment",
            "Android/data/com.tencent.mm/MicroMsg/********/remark",
            "Android/data/com.tencent.mm/MicroMsg/SQLTrace",
            "Android/data/com.tencent.mm/MicroMsg/card",
            "Android/data/com.tencent.mm/MicroMsg/newyear",
            "Android/data/com.tencent.mm/MicroMsg/locallog",
            "Android/data/com.tencent.mm/MicroMsg/Game",
            "Android/data/com.tencent.mm/MicroMsg/CDNTemp",
            "Android/data/com.tencent.mm/MicroMsg/********/shakemusic",
            "Android/data/com.tencent.mm/MicroMsg/WeChat",
            "Android/data/com.tencent.mm/MicroMsg/********/avatar",
            "Android/data/com.tencent.mm/MicroMsg/********/image",
            "Android/data/com.tencent.mm/MicroMsg/wxacache",
            "Android/data/com.tencent.mm/MicroMsg/diskcache",
            "Android/data/com.tencent.mm/MicroMsg/Cache",
            "Android/data/com.tencent.mm/MicroMsg/WebviewCache",
            "Android/data/com.tencent.mm/MicroMsg/FailMsgFileCache",
            "Android/data/com.tencent.mm/MicroMsg/wxafiles",
            "Android/data/com.tencent.mm/MicroMsg/********/sns",
            "Android/data/com.tencent.mm/MicroMsg/********/package/********",
            "Android/data/com.tencent.mm/MicroMsg/********/package/*.cfg",
            "Android/data/com.tencent.mm/MicroMsg/********/package/*.zip",

            "miad/cache",
            "Gallery/cloud/.cache",
            "VideoCache/com.tencent.mm/appbrand2",
            "Android/data/com.tencent.mm/files",
            "Android/data/com.tencent.mm/cache",
            "dianxin/notify/.cache",
            "tencent/tassistant/cache",
            "Tencent/tbs/code_cache",
    };

    /**
     * Runs asynchronously and returns at once; the result arrives through notifyScanResult.
     */
    public static void scanWeChatMedia(final int type, final ScanCallback2 listener) {
        scanExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<File> folders = findMediaFolders();
                // With no account folders the listener gets size 0 and a null list, not an empty
                // one.
                if (folders == null || folders.size() < 1) {
                    notifyScanResult(listener, type, 0, null);
                    return;
                }

                List<CacheEntry> cacheEntries = new ArrayList<>();

                long totalSize2 = 0;
                Logger2.log("MM_WECHAT_FILE", "scan= " + 1);

                File subfolder;
                String subfolderName;

                for (File file : folders) {
                    // An exception in one account folder is printed and skipped so the other
                    // folders still count.
                    try {
                        // Type 1 maps to image2, 2 to voice2, 4 to video, and any other value,
                        // including 16 from startScan, to emoji.
                        if (type == 1) {
                            subfolderName = "image2";
                        } else if (type == 2) {
                            subfolderName = "voice2";

                        } else if (type == 4) {
                            subfolderName = "video";
                        } else {
                            subfolderName = "emoji";
                        }

                        subfolder = new File(file, subfolderName);

                        // A missing subfolder adds 0, because collectFiles rejects anything that
                        // is not a directory.
                        totalSize2 += collectFiles(new File(file, subfolderName), cacheEntries);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // All account folders share one entry list, so the listener gets one combined
                // total and list.
                notifyScanResult(listener, type, totalSize2, cacheEntries);
            }
        });
    }

    /**
     * Returns true only when a scan was queued; the result then arrives later through the
     * callback. On false the callback is never called.
     */
    public static boolean startScan(Context context, int fileType, ScanCallback2 callback) {
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // Storage must be mounted read-write; any other state, such as read-only, ends here.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }

        // 1 image, 2 voice, 4 video, 16 emoji are scanned per account folder
        if (fileType == 1 || fileType == 2 || fileType == 4 || fileType == 16) {
            scanWeChatMedia(fileType, callback);
            return true;
        } else if (fileType == 8) {
            scanDownloads(fileType, callback);
            return true;
        } else if (fileType == 32) {
            scanCacheFolders(fileType, callback);
            return true;
        }
        return false;
    }

    public static void scanDownloads(final int type, final ScanCallback2 listener) {
        scanExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<File> folders = findDownloadFolders();
                if (folders == null || folders.size() <= 0) {
                    notifyScanResult(listener, type, 0, null);
                    return;
                }

                List<CacheEntry> cacheEntries = new ArrayList<>();
                long totalSize = 0;
                for (File file : folders) {
                    totalSize += collectFiles(file, cacheEntries);
                }

                notifyScanResult(listener, type, totalSize, cacheEntries);
            }
        });
    }

    /**
     * An empty list, not null, comes back when neither root exists or holds a matching folder.
     */
    public static List<File> findMediaFolders() {
        List<File> result = new ArrayList<>();
        File root;

        for (String path : rootDirNames) {
            root = new File(Environment.getExternalStorageDirectory(), path);
            if (root.exists() && root.isDirectory()) {
                File[] files = root.listFiles();

                if (files != null && files.length != 0) {
                    for (File file : files) {
                        // matches needs the whole name to fit, so only names of exactly 32
                        // characters, each a digit or a to f, pass; a 31-character name or one
                        // with uppercase letters is skipped.
                        if (file != null && file.isDirectory()
                                && file.getName().matches("[0-9a-f]{32}")) {
                            result.add(file);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * For each root, keeps the root's Download subfolder when it exists as a directory.
     */
    public static List<File> findDownloadFolders() {
        List<File> result = new ArrayList<>();
        for (String path : rootDirNames) {
            File folder = new File(Environment.getExternalStorageDirectory(), path + "/Download");
            if (folder.exists() && folder.isDirectory()) {
                result.add(folder);
            }
        }
        return result;
    }

    /**
     * Unlike the other scans, this one never reports an empty result: it falls back to one entry
     * with an empty path sized by StorageInfo.getResidualSize().
     */
    public static void scanCacheFolders(final int type, final ScanCallback2 listener) {
        scanExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<File> folders = findCacheFolders();

                // With no cache folders found, the fallback entry alone is reported, and its size
                // is the total.
                if (folders == null || folders.size() <= 0) {
                    List<CacheEntry> cacheEntries = new ArrayList<>();
                    long residualSize = StorageInfo.getResidualSize();
                    CacheEntry empty = CacheEntry.create("", residualSize);
                    cacheEntries.add(empty);
                    notifyScanResult(listener, type, residualSize, cacheEntries);
                    return;
                }

                List<CacheEntry> cacheEntries = new ArrayList<>();
                long totalSize = 0;
                for (File file : folders) {
                    totalSize += collectFiles(file, cacheEntries);
                }

                // Also taken when entries exist but every file is zero bytes; the fallback entry
                // is then appended after them and its size added to the total.
                if (cacheEntries.size() == 0 || totalSize == 0) {
                    long residualSize = StorageInfo.getResidualSize();
                    CacheEntry empty = CacheEntry.create("", residualSize);
                    cacheEntries.add(empty);
                    totalSize += residualSize;
                }

                notifyScanResult(listener, type, totalSize, cacheEntries);
            }
        });
    }

    public static List<File> findCacheFolders() {
        File sdcardRoot = Environment.getExternalStorageDirectory();
        List<File> result = new ArrayList<>();
        File folder;
        for (String path : cacheDirNames) {
            folder = new File(sdcardRoot, path);
            if (folder.exists() && folder.isDirectory()) {
                result.add(folder);
            }
        }
        return result;
    }

    /**
     * Walks the tree depth first and returns the bytes of every regular file under parent, adding
     * an entry for each file it lists.
     */
    public static long collectFiles(File parent, List<CacheEntry> result) {
        // Returns 0 for a null parent or list, a non-directory, or a directory that cannot be
        // listed or is empty, which also ends each recursive branch.
        if (parent == null || result == null
                || parent == null || !parent.isDirectory()
                || (parent.listFiles() == null || parent.listFiles().length == 0)) {
            return 0;
        }

        File[] files = parent.listFiles();
        long totalSize = 0;

        long size;
        String path;
        for (File file : files) {
            if (file.isFile()) {
                size = file.length();
                totalSize += size;

                path = file.getAbsolutePath();
                // Files named .nomedia count toward the size but get no entry, so the returned
                // total can exceed the sum of the entries added.
                if (!TextUtils.isEmpty(path) && !path.endsWith(".nomedia")) {
                    result.add(CacheEntry.create(path, size));
                }
            } else if (file.isDirectory()) {
                // Subfolder sizes join the total and their files go into the same result list.
                totalSize += collectFiles(file, result);
            }
        }
        return totalSize;
    }

    /**
     * Does nothing when listener is null; otherwise the call is posted, so it runs later on the
     * main thread, not on the scan thread.
     */
    public static void notifyScanResult(final ScanCallback2 listener, final int type, final long size,
                                        final List<CacheEntry> files) {
        if (listener != null) {
            // A new Handler on the main Looper works from the scan worker thread, which has no
            // Looper of its own.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onScanResult(type, size, files);
                    }
                }
            });
        }
    }
}
