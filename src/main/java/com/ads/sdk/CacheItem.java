/*
 * Models one app's cache junk: the paths given at construction are expanded into concrete existing
 * paths on each configured storage root, and those paths are then sized and deleted. collectPaths
 * resolves extraPaths once into cachePaths, and getSize, calculateSize and clean all read that
 * list, so setStorageRoots has to run before the first of those calls. The size is computed once
 * and reused until resetSizeCache, and the reported value is scaled by sizeRatio. clean deletes
 * every resolved path and stores a record for each one, after purging records older than one day.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CacheItem extends AppItemBase {
    public String packageName;
    public String label;
    public int kind;
    /**
     * Shared by every instance; resolvePaths and findMatchingFiles put each root in front of a
     * relative path, so replacing this list changes what later resolutions find.
     */
    public static List<String> storageRoots = new ArrayList();
    public List<String> sourcePaths = new ArrayList();
    /**
     * The only input collectPaths resolves; a null or empty extPath is never added.
     */
    public List<String> extraPaths = new ArrayList();
    /**
     * Filled once by collectPaths. An empty list counts as unresolved, so an item whose paths
     * resolved to nothing is resolved again on every call.
     */
    public List<String> cachePaths = new ArrayList();
    /**
     * Guards both getSize and calculateSize, so whichever of them runs first fixes the cached size
     * until resetSizeCache.
     */
    public boolean sizeCalculated = false;
    /**
     * Value 1 makes resolvePaths also expand "<<<" pattern segments.
     */
    public int searchMode;

    public CacheItem(Context ctx, String pkgName, String label2, String mainPath, String extPath, int fileType, int parsePathMode) {
        this.context = ctx;
        this.packageName = pkgName;
        this.label = label2;
        this.sourcePaths.add(mainPath);
        if (!TextUtils.isEmpty(extPath)) {
            this.extraPaths.add(extPath);
        }
        this.kind = fileType;
        this.searchMode = parsePathMode;
        // Items of kind 1 count as system apps and start out selected.
        setSelected(isSystemApp());
    }

    @Override
    public boolean isSystemApp() {
        return this.kind == 1;
    }

    @Override
    public Drawable getIcon() {
        if (this.icon != null) {
            return this.icon;
        }
        // A lookup failure, such as an uninstalled package, is swallowed and leaves icon null, so
        // null is returned and the lookup is tried again on the next call.
        try {
            PackageManager pm = this.context.getPackageManager();
            this.icon = pm.getApplicationIcon(pm.getApplicationInfo(this.packageName, 0));
        } catch (Exception ex) {
        }
        return this.icon;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public synchronized long getSize() {
        // Every resolved path is summed only on the first call. Synchronization keeps this method
        // and calculateSize from computing the size at the same time.
        if (!this.sizeCalculated) {
            long totalSize = 0;
            for (String path : collectPaths()) {
                totalSize += FileSizer.getPathSize(path);
            }
            this.size = totalSize;
            this.sizeCalculated = true;
        }
        // The cached size is scaled and then truncated, so size 1000 with sizeRatio 0.5 returns
        // 500.
        return (long) (this.sizeRatio * this.size);
    }

    @Override
    public Bitmap getIconBitmap() {
        if (this.iconBitmap != null) {
            return this.iconBitmap;
        }
        try {
            PackageManager pm = this.context.getPackageManager();
            this.iconBitmap = IconUtils.drawableToBitmap(pm.getApplicationIcon(pm.getApplicationInfo(this.packageName, 0)));
        } catch (Exception e) {
        }
        return this.iconBitmap;
    }

    public List<String> collectPaths() {
        // Returns the same list instance each time, so paths that calculateSize removes stay
        // removed for clean.
        if (this.cachePaths.size() == 0) {
            if (this.extraPaths.size() == 0) {
                return this.cachePaths;
            }
            for (String tmpPath : this.extraPaths) {
                if (tmpPath != null) {
                    this.cachePaths.addAll(resolvePaths(tmpPath));
                }
            }
        }
        return this.cachePaths;
    }

    @Override
    public String getName() {
        return getLabel();
    }

    // Expands the @1/@2/@3 placeholders to the app's external data folders and keeps paths that exist under a storage root.
    public final List<String> resolvePaths(String inputPath) {
        String inputPath2 = inputPath;
        List<String> resultPaths = new ArrayList<>();
        if (inputPath2 == null) {
            return resultPaths;
        }
        // Only the first placeholder found, checked in the order @1, @2, @3, is replaced. For
        // package p, "@1/img" becomes "/Android/data/p/cache/img".
        if (inputPath2.contains("@1")) {
            inputPath2 = inputPath2.replace("@1", "/Android/data/" + this.packageName + "/cache");
        } else if (inputPath2.contains("@2")) {
            inputPath2 = inputPath2.replace("@2", "/Android/data/" + this.packageName + "/files");
        } else if (inputPath2.contains("@3")) {
            inputPath2 = inputPath2.replace("@3", "/Android/data/" + this.packageName + "/");
        }
        // A path that exists on two roots yields two entries. The ignore check does not depend on
        // the root, so an ignored path is logged once per root.
        for (String root : storageRoots) {
            if (PathIgnoreChecker.isIgnored(inputPath2)) {
                CleanLogger.logError("concertRealPathList, Ignore path = " + inputPath2);
            } else if (new File(root + inputPath2).exists()) {
                resultPaths.add(root + inputPath2);
            }
        }
        // Pattern matches already carry their root and are appended after the exact matches. A
        // path without "<<<" adds nothing.
        if (this.searchMode == 1) {
            List<String> expanded = parsePathPattern(inputPath2);
            if (expanded.size() > 0) {
                resultPaths.addAll(expanded);
            }
        }
        return resultPaths;
    }

    // Segments introduced by "/<<<" are regular expressions matched against the entries of the preceding directory.
    public final List<String> parsePathPattern(String input) {
        List<String> matches = new ArrayList<>();
        if (!TextUtils.isEmpty(input) && input.contains("<<<")) {
            matches = new ArrayList<>();
            String[] tokens = input.split("/<<<");
            List<String> contexts = new ArrayList<>();
            contexts.add(tokens[0]);
            for (int i = 0; i < tokens.length - 1; i++) {
                matches = new ArrayList<>();
                for (String ctx : contexts) {
                    // Searches for '/'; the text before it is the pattern and the rest, slash
                    // included, is appended to every matching name.
                    int slashIndex = tokens[i + 1].indexOf(47);
                    String pattern = slashIndex == -1 ? tokens[i + 1] : tokens[i + 1].substring(0, slashIndex);
                    String suffix = slashIndex == -1 ? "" : tokens[i + 1].substring(slashIndex);
                    matches.addAll(findMatchingFiles(ctx, suffix, pattern));
                }
                // If a level matches nothing, the contexts list becomes empty and the final result
                // is empty.
                contexts = matches;
            }
        }
        return matches;
    }

    public final List<String> findMatchingFiles(String basePath, String tail, String pattern) {
        List<String> resultList = new ArrayList<>();
        for (String root : storageRoots) {
            String rootedBase = basePath;
            // Later pattern levels pass full paths that already contain the root. Because this is
            // a substring check, a base containing the root anywhere is used unchanged.
            if (!basePath.contains(root)) {
                rootedBase = root + basePath;
            }
            File folder = new File(rootedBase);
            if (folder.isDirectory()) {
                File[] children = folder.listFiles();
                if (children != null) {
                    for (File child : children) {
                        String name = child.getName();
                        // String.matches needs the whole entry name to match the pattern, not just
                        // part of it.
                        if (name.matches(pattern)) {
                            // A candidate is kept only if the complete path including the tail
                            // exists, so "x1" under "/a" with tail "/b" needs root/a/x1/b.
                            String candidate = rootedBase + File.separator + name + tail;
                            if (new File(candidate).exists()) {
                                resultList.add(candidate);
                            }
                        }
                    }
                }
            }
        }
        return resultList;
    }

    public static void setStorageRoots(List<String> roots) {
        // Stores the caller's list itself, so later changes the caller makes to it are seen by
        // every item.
        storageRoots = roots;
    }

    public void resetSizeCache() {
        // Clears only the size flag. cachePaths keeps its resolved and pruned paths, so the next
        // size computation uses the same list.
        this.sizeCalculated = false;
    }

    @Override
    public void clean() {
        List<String> junkList = collectPaths();
        List<PkgJunkRecord> recordList = new ArrayList<>();
        // A record is added for every path, whether the deletion succeeded or failed.
        for (String target : junkList) {
            if (FileDeleter.delete(target)) {
                CleanLogger.logDebug(new Object[]{"[junkclean]app cache deleted:" + target});
            } else {
                CleanLogger.logError("[junkclean]app cache delete failed:" + target);
            }
            PkgJunkRecord rec = new PkgJunkRecord();
            rec.setCreateTime(System.currentTimeMillis());
            rec.setPkgName(this.packageName);
            rec.setJunkPath(target);
            recordList.add(rec);
        }
        // 86400000 ms is 24 hours. Records created before that point are purged, and then this
        // batch is inserted.
        Long maxAge = Long.valueOf(System.currentTimeMillis() - 86400000);
        Analytics.getInstance().getAlarmDao().deleteBefore(maxAge.longValue());
        Analytics.getInstance().getAlarmDao().insertAll(recordList);
    }

    /**
     * Like getSize, but each path is measured with minFileSize passed to measurePathSize, and a
     * path measured as -1 is removed from cachePaths through the iterator, so clean will not touch
     * it.
     */
    public synchronized long calculateSize(int minFileSize) {
        if (!this.sizeCalculated) {
            long totalSize = 0;
            ListIterator<String> iter = collectPaths().listIterator();
            while (iter.hasNext()) {
                String file = iter.next();
                long fileSize = FileSizer.measurePathSize(file, minFileSize);
                if (-1 != fileSize) {
                    totalSize += fileSize;
                } else {
                    iter.remove();
                    CleanLogger.logError("remove item path = " + file);
                }
            }
            this.size = totalSize;
            this.sizeCalculated = true;
        }
        return (long) (this.sizeRatio * this.size);
    }
}
