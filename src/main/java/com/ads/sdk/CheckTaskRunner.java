/*
 * Starts six cache scans through WeChatCacheScanner and passes each result to a single
 * ScanCallback. It also runs a background check over FileItems and reports the items that passed
 * as one batch. Every scan and the check loop only proceed when FeatureSwitch.isEnabled() returns
 * true. Results from the check are collected off the main thread in CheckTask.passed and reported
 * from onPostExecute.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CheckTaskRunner {
    /**
     * Receives both the per-scan reports and the batch of passed items. It must be non-null before
     * any result arrives.
     */
    public ScanCallback listener;

    static {
        new Handler(Looper.getMainLooper());
    }

    public CheckTaskRunner(ScanCallback cb) {
        this.listener = cb;
    }

    /**
     * Each of the six scans checks the switch on its own, so a switch that changes mid-call can
     * run only some of them. The type codes passed, in order, are 32, 1, 4, 16, 2 and 8, and each
     * callback forwards type, value and list unchanged to onReport.
     */
    public void scanAll(Context context) {
        if (FeatureSwitch.isEnabled()) {
            WeChatCacheScanner.startScan(context, 32, new ScanCallback2() {
                @Override
                public void onScanResult(int type, long value, List<CacheEntry> list) {
                    listener.onReport(type, value, list);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            WeChatCacheScanner.startScan(context, 1, new ScanCallback2() {
                @Override
                public void onScanResult(int type, long value, List<CacheEntry> list) {
                    listener.onReport(type, value, list);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            WeChatCacheScanner.startScan(context, 4, new ScanCallback2() {
                @Override
                public void onScanResult(int type, long value, List<CacheEntry> list) {
                    listener.onReport(type, value, list);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            WeChatCacheScanner.startScan(context, 16, new ScanCallback2() {
                @Override
                public void onScanResult(int type, long value, List<CacheEntry> list) {
                    listener.onReport(type, value, list);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            WeChatCacheScanner.startScan(context, 2, new ScanCallback2() {
                @Override
                public void onScanResult(int type, long value, List<CacheEntry> list) {
                    listener.onReport(type, value, list);
                }
            });
        }
        if (FeatureSwitch.isEnabled()) {
            WeChatCacheScanner.startScan(context, 8, new ScanCallback2() {
                @Override
                public void onScanResult(int type, long value, List<CacheEntry> list) {
                    listener.onReport(type, value, list);
                }
            });
        }
    }



    /**
     * Runs on the shared thread-pool executor, so several CheckTasks started back to back may run
     * in parallel, each with its own passed list.
     */
    public void runCheckTasks(List<FileItem> list) {
        new CheckTask(list).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public class CheckTask extends AsyncTask<Void, Void, Void> {

        /**
         * The caller's list is used as given, and it is walked on the background thread.
         */
        public final List<FileItem> items;
        /**
         * Filled only in checkItems on the worker thread, and read once the task finishes.
         */
        public List<FileItem> passed = new ArrayList<>();

        public CheckTask(List<FileItem> list) {
            this.items = list;
        }

        @Override
        public Void doInBackground(Void... params) {
            return checkItems(params);
        }

        /**
         * Keeps only items whose status is CHECKED and whose error code is 0 after prepare. For
         * example, an item left in another status is skipped without calling prepare. If the
         * switch is off, passed stays empty, and an empty batch is still reported.
         */
        public Void checkItems(Void... params) {
            if (FeatureSwitch.isEnabled()) {
                for (FileItem item : this.items) {
                    if (item.getStatus() == FileStatus.CHECKED) {
                        item.prepare();
                        if (item.getErrorCode() == 0) {
                            this.passed.add(item);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // deliverResult calls super.onPostExecute again and then reports, so onReportBatch
            // runs once for each task.
            deliverResult(result);
        }

        public void deliverResult(Void result) {
            super.onPostExecute(result);
            CheckTaskRunner.this.listener.onReportBatch(this.passed);
        }
    }

}
