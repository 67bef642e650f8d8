/*
 * Starts background file scans for three groups of numeric type codes and forwards each result,
 * unchanged, to the shared ScanCallback through onReport. Each scan is started only if
 * FeatureSwitch.isEnabled() returns true at that moment. deleteFiles runs a DeleteFilesTask on
 * AsyncTask's thread pool. On a worker thread the task calls prepare() on every CHECKED item and
 * keeps those left with error code 0. It then hands that list to onReportBatch on the main thread.
 * The callback field is read when each result arrives, so every report goes to whatever callback
 * is set then.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FileCategoryLoader {
    /**
     * Read when a result or delete report arrives, not when the work starts, so replacing it
     * redirects reports still pending.
     */
    public ScanCallback callback;

    static {
        // Creates a main-looper handler once when the class is loaded
        new Handler(Looper.getMainLooper());
    }

    public FileCategoryLoader(ScanCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts scans with codes 101, 103 and 106. The switch is checked before each one, so if it
     * flips between checks only some of the three start.
     */
    public void scanAudioFiles(Context context) {
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 101, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    // Passes the scanner's type, total size and entries straight through; the same
                    // forwarding body is repeated for every scan below.
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 103, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 106, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
    }

    /**
     * Starts scans with codes 100, 103 and 105. Each one is gated separately, as in
     * scanAudioFiles.
     */
    public void scanVideoFiles(Context context) {
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 100, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 103, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 105, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
    }

    /**
     * Starts four scans: 100, 101, 103 and 102, in that order of starting. Each one is gated
     * separately.
     */
    public void scanImageFiles(Context context) {
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 100, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 101, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 103, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            FileScanner.startScan(context, 102, new ScanCallback2() {
                @Override
                public void onScanResult(int fileType, long totalSize, List<CacheEntry> cacheEntries) {
                    FileCategoryLoader.this.callback.onReport(fileType, totalSize, cacheEntries);
                }
            });
        }
    }

    /**
     * THREAD_POOL_EXECUTOR lets the task run in parallel, instead of waiting behind other
     * AsyncTasks on the default serial executor.
     */
    public void deleteFiles(List<FileItem> files) {
        // 使用AsyncTask进行异步删除
        new DeleteFilesTask(files).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // AsyncTask for deleting files in background
    public class DeleteFilesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Read on the background thread while the task runs, so the caller must not change the
         * list until onReportBatch arrives.
         */
        public final List<FileItem> files;
        /**
         * Filled on the worker thread and read in onPostExecute on the main thread; AsyncTask
         * makes the background writes visible there.
         */
        public List<FileItem> deletedFiles = new ArrayList<>();

        public DeleteFilesTask(List<FileItem> files) {
            this.files = files;
        }

        /**
         * Items whose status is not CHECKED are skipped. If the switch is off, nothing is added
         * and an empty list is reported later.
         */
        public Void deleteCheckedFiles(Void... params) {
            // 开始删除操作
            if (FeatureSwitch.isEnabled()) {
                for (FileItem file : files) {
                    if (file.getStatus() == FileStatus.CHECKED) {
                        file.prepare();
                        // The error code is read after prepare(), so an item counts as deleted
                        // only when that call left it at 0.
                        if (file.getErrorCode() == 0) {
                            deletedFiles.add(file);
                        }
                    }
                }
            }

            return null;
        }

        @Override
        public Void doInBackground(Void... params) {
            // Start and end timestamps share a tag, so their difference gives the deletion time.
            Logger2.log("MM_WECHAT_FILE", "delete_start= " + System.currentTimeMillis());
            deleteCheckedFiles(params);
            return null;
        }

        /**
         * Runs on the main thread after doInBackground returns, so the callback is invoked on the
         * UI thread.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // 在主线程中执行删除后的操作
            onDeleteFinished(aVoid);
        }

        /**
         * Reports even when no file qualified, passing an empty list rather than null.
         */
        public void onDeleteFinished(Void aVoid) {
            // 删除操作完成
            Logger2.log("MM_WECHAT_FILE", "delete_end= " + System.currentTimeMillis());

            // 通知回调删除结果
            FileCategoryLoader.this.callback.onReportBatch(deletedFiles);
        }
    }
}
