/*
 * Watches a directory tree through one SubFileObserver per directory, found by a breadth-first
 * walk in startWatching. Each sub-observer prepends its directory to the relative name and calls
 * the outer onEvent. That method logs events, reports creations and moves-in as 1 and deletions as
 * 2, and watches newly created directories. stopWatching drops every sub-observer so startWatching
 * can rebuild them. The outer observer's own native watch is never started, because neither
 * override calls super.
 */
package com.ads.sdk;

import android.os.FileObserver;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecursiveFileObserver extends FileObserver {
    public String rootPath;
    public List childObservers;
    public FileEventListener listener;
    public int mask;

    /**
     * The constructor's mask, not this default, is reused for every sub-observer.
     */
    public static int DEFAULT_MASK = CLOSE_WRITE | CREATE | DELETE | DELETE_SELF | MOVED_FROM | MOVED_TO | MOVE_SELF;

    public class SubFileObserver extends FileObserver {
        public String path;

        public SubFileObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String s) {
            // Names arrive relative to the watched directory; for example, "/sdcard/a" plus
            // "b.txt" gives "/sdcard/a/b.txt".
            String newPath = this.path + "/" + s;
            RecursiveFileObserver.this.onEvent(event, newPath);
        }
    }

    public RecursiveFileObserver(String path, int mask) {
        super(path, mask);
        rootPath = path;
        this.mask = mask;
    }

    public void setListener(FileEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String path) {
        File file = new File(path);
        // Masking with ALL_EVENTS drops flag bits such as IN_ISDIR, so the cases match the plain
        // event code.
        switch (event & FileObserver.ALL_EVENTS) {
            case FileObserver.CREATE:
                Log.i("RecursiveFileObserver", "CREATE: " + path);
                if (listener != null) {
                    listener.onFileEvent(path, 1);
                }
                // Only the new directory itself gets an observer; subdirectories already inside it
                // are not walked.
                if (file.isDirectory()) {
                    SubFileObserver child = new SubFileObserver(path, mask);
                    childObservers.add(child);
                    child.startWatching();
                }
                break;

            case FileObserver.DELETE_SELF:
                Log.i("RecursiveFileObserver", "DELETE_SELF: " + path);
                break;

            case FileObserver.MOVE_SELF:
                Log.i("RecursiveFileObserver", "MOVE_SELF: " + path);
                break;

            case FileObserver.MOVED_TO:
                Log.i("RecursiveFileObserver", "MOVED_TO: " + path);
                if (listener != null) {
                    listener.onFileEvent(path, 1);
                }
                break;

            case FileObserver.DELETE:
                Log.i("RecursiveFileObserver", "DELETE: " + path);
                if (listener != null) {
                    listener.onFileEvent(path, 2);
                }
                break;

            case FileObserver.MOVED_FROM:
                Log.i("RecursiveFileObserver", "MOVED_FROM: " + path);
                break;
        }
    }

    @Override
    public void startWatching() {

        if (childObservers != null) {
            return;
        }
        // 每次可以监控的文件夹的数量限制
        long totalMemoryMb = Runtime.getRuntime().totalMemory() / (1024 * 1024);
        // Allows 5 observers per MB of the runtime's current heap total; for example, 64 MB allows
        // 320 directories.
        long maxObserver = totalMemoryMb * 5;
        Log.i("RecursiveFileObserver", "total memory(KB):" + totalMemoryMb / 1024 + " maxObserver:" + maxObserver);
        childObservers = new ArrayList<>();

        List<String> folderList = new LinkedList<>();
        int oomCount = 0;
        // The queue starts with rootPath. Each pass removes the head, creates its observer and
        // appends its subdirectories, until the queue is empty or the cap is reached.
        for (folderList.add(rootPath); !folderList.isEmpty() ;) {
            if (childObservers.size() >= maxObserver) {
                Log.i("RecursiveFileObserver", "can not observe more directory");
                break;
            }
            String current = folderList.remove(0);
            childObservers.add(new SubFileObserver(current, mask));
            File[] files = null;
            try {
                // On OutOfMemoryError the directory keeps its observer, but its children are
                // skipped because files stays null. Counts 1–3 trigger a GC request and a 1.5 s
                // pause; the fourth ends the walk.
                files = new File(current).listFiles();
            } catch (OutOfMemoryError e) {
                oomCount++;
                System.gc();
                if (oomCount > 3) {
                    Log.i("RecursiveFileObserver", "too many times of OOM");
                    break;
                }
                else {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            if (files == null) {
                continue;
            }

            // 将子文件夹放入待处理队列
            for (File file : files) {
                if (file.isDirectory() && !file.getName().equals(".") && !file.getName().equals("..")) {
                    folderList.add(file.getAbsolutePath());
                }
            }
        }

        // Watching starts only once the walk ends, including for directories found before an early
        // break.
        for (int i = 0; i < childObservers.size(); i++) {
            ((SubFileObserver)childObservers.get(i)).startWatching();
        }
    }

    @Override
    public void stopWatching() {
        // Null means not watching, so a repeated call does nothing, and resetting to null lets
        // startWatching build a fresh set.
        if (childObservers == null) {
            return;
        }
        for (int i = 0; i < childObservers.size(); i++) {
            ((SubFileObserver)childObservers.get(i)).stopWatching();
        }
        childObservers.clear();
        childObservers = null;
    }

    public interface FileEventListener {
        // event: 1 = created or moved in, 2 = deleted
        public void onFileEvent(String path, int event);
    }
}
