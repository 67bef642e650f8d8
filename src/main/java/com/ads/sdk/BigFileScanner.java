/*
 * Walks the storage roots breadth-first, records every file at or above LargeFileThreshold.BYTES
 * that is not already in the big-file table into the cache table, and reports progress to a single
 * ScanListener. Scan roots and known big files live in static lists that getInstance refills when
 * they are empty. The listener, stop flag and throttle flag are instance state, set before or
 * during startScan. Listener calls made by the scan are posted to the main looper with short
 * delays, while notifyScanResults replays the cache table synchronously on the caller's thread.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BigFileScanner {

    /**
     * Callbacks raised by scanFiles arrive through the main looper. onPathFound fires for every
     * regular file that is visited, and onFileFound only for newly recorded big files.
     * onScanFinished fires once per scan, whether the walk completed, was stopped or gave up after
     * repeated OutOfMemoryError.
     */
    public interface ScanListener {
        void onFileFound(FileItem2 data);
        void onPathFound(String path);
        void onScanFinished();
    }
    public static class Holder {
        public static BigFileScanner instance = new BigFileScanner();
    }
    /**
     * Each static list is reloaded only when it is null or empty. A non-empty fileItems is not
     * refreshed, so big-file table rows added later are not seen by the duplicate check while the
     * list still holds entries.
     */
    public static BigFileScanner getInstance(){
        if(scanRoots==null||scanRoots.size()==0) {
            scanRoots = StorageUtils2.getStoragePaths();
        }
        if(fileItems==null||fileItems.size()==0){
            fileItems = BigFileDatabase.getInstance().getBigFileTable().getAll();
        }

        return Holder.instance;
    }
    /**
     * Replays the cache table filled by the last scanFiles run, calling the listener directly on
     * the current thread instead of through mainHandler; with no listener it does nothing.
     */
    public void notifyScanResults() {
        List<FileItem2> allBigFileItems = BigFileDatabase.getInstance().getCacheTable().getAll();
        for (FileItem2 fileItem : allBigFileItems) {
            if (listener != null) {
                listener.onFileFound(fileItem);
            }
        }
        if (listener != null) {
            listener.onScanFinished();
        }
    }
    public static List<String> scanRoots = new ArrayList<>();
    public static List<FileItem2> fileItems = new ArrayList<>();


    /**
     * Runs once, when Holder first loads the shared instance, and fills the same static lists that
     * getInstance checks.
     */
    public BigFileScanner() {
        this.scanRoots = StorageUtils2.getStoragePaths();
        this.fileItems = BigFileDatabase.getInstance().getBigFileTable().getAll();
    }


    public ScanListener listener;
    /**
     * Volatile so that a setStopScan call from another thread is seen by the scan loop, which
     * checks the flag only before taking each directory from the queue. scanFiles never resets it,
     * so after a stop every later scan exits at once until setStopScan(false) is called.
     */
    public volatile boolean stopScan = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, the scan sleeps about 3 ms after each file it sizes, which slows the walk.
     */
    public boolean throttleEnabled = false;

    public void setThrottleEnabled(boolean throttleEnabled) {
        this.throttleEnabled = throttleEnabled;
    }

    public void setStopScan(boolean stopScan) {
        this.stopScan = stopScan;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    // 广度优先遍历所有文件并计算它们的大小
    public final void scanFiles() {
        // Cleared first so that the cache table, and therefore notifyScanResults, reflect only
        // this run.
        BigFileDatabase.getInstance().getCacheTable().clear();
        LinkedList<String> queue = new LinkedList();
        for (String rootPath : scanRoots) {
            queue.add(rootPath);
        }
        CleanLogger.logErrorWith("BigFileScanner","stopScan=  "+stopScan);
        // Counts OutOfMemoryError hits across the whole scan and is never reset. The sleeps
        // therefore grow to 1 s, 2 s and 3 s, and the fourth hit breaks the loop.
        int continuousOOM = 0;
        while (!queue.isEmpty() && !stopScan) {
            File[] files = null;
            try {
                // The path leaves the queue before it is listed, so a directory whose listing
                // throws is dropped, not retried.
                String path = queue.removeFirst();
                files = (new File(path)).listFiles();
            } catch (OutOfMemoryError e) {
                continuousOOM++;
                System.gc();
                if(continuousOOM > 3){
                    CleanLogger.logErrorWith("BigFileScanner", "big file scan OOM too many times...");
                    break;
                }
                try {
                    Thread.sleep(continuousOOM * 1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                continue;
            }
            // listFiles returns null for non-directories and for I/O errors, and such paths are
            // skipped.
            if (files != null) {
                for (final File file : files) {
                    if (file.isDirectory()) {

                        String ignorePath = file.getAbsolutePath().toLowerCase();
                        String wechatPath = FileUtils.externalPath + "/tencent";
                        // Thumbnail directories and the fixed path checked here are not queued, so
                        // nothing under them is visited.
                        if (FileType.thumbnailDirs().contains(ignorePath) || wechatPath.contains(ignorePath)) {
                            CleanLogger.logDebug("BigFileScanner" ,"ignorePath====" + file.getAbsolutePath());
                            continue;
                        }
                        queue.addLast(file.getAbsolutePath());
                    } else {
                        try {
                            long tempNow = FileSizer.getSize(file);
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onPathFound(file.getAbsolutePath().toLowerCase());
                                    }
                                }
                            }, 10);
                            boolean isBigFile = tempNow >= LargeFileThreshold.BYTES;
                            if (isBigFile) {
                                boolean saveToDB = true;
                                // Linear search of the known big files: a path already in the
                                // big-file table is neither cached nor reported again.
                                for (FileItem2 fileTmp : fileItems) {
                                    if (fileTmp.getPath().equals(file.getAbsolutePath())) {
                                        saveToDB = false;
                                        break;
                                    }
                                }
                                if (saveToDB) {
                                    final FileType type = FileType.detectType(PathHasher.getExtension(file.getAbsolutePath()));
                                    final FileItem2 item = new FileItem2();
                                    item.setPath(file.getAbsolutePath());
                                    item.setFileName(file.getName());
                                    item.setLastModified(tempNow);
                                    item.setTitle(FileUtils.getTypeName(type));
                                    BigFileDatabase.getInstance().getCacheTable().add(item);
                                    mainHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onFileFound(item);
                                            }
                                        }
                                    }, 5);
                                    if (throttleEnabled) {
                                        // Sleeps 3 ms plus 350 ns after each newly recorded big
                                        // file; files below the threshold get a plain 3 ms sleep
                                        // instead.
                                        Thread.sleep(3, 350);
                                    }
                                }
                            } else {
                                if (throttleEnabled) {
                                    Thread.sleep(3, 0);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // A finished walk leaves the queue empty and stores the time. A stop or the OOM break that
        // leaves directories still queued skips this.
        if(queue.isEmpty()) {
            CleanLogger.logErrorWith("BigFileScanner", "LAST_SCAN_TIME="+System.currentTimeMillis());
            Prefs.putLong("last_scan_time",System.currentTimeMillis());
        }
        // This is posted with the same 5 ms delay as the big-file reports but after them, so the
        // listener receives onScanFinished after every onFileFound call from this run.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onScanFinished();
                }
            }
        }, 5);
    }

    /**
     * Hands scanFiles to TaskRunner.execute instead of running it on the caller's thread.
     */
    public void startScan() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                scanFiles();
            }
        });
    }


}
