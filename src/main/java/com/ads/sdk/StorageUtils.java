/*
 * Lists storage volume paths and reports storage sizes. Volume paths come from StorageManager's
 * getVolumePaths, which is looked up once by reflection. getStoragePaths and
 * getWritableStoragePaths keep only non-system volumes that list at least one entry. Both fall
 * back to the external storage directory when nothing passes. getExternalStorageInfo and
 * getDataStorageInfo put total bytes in endTime and available bytes in startTime of a TimeRecord,
 * and formatSize renders a byte count as text.
 */
package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
    /**
     * Stays null if either lookup below fails. getVolumePaths then throws on invoke, which its
     * generic catch turns into null.
     */
    public static Method volumePathsMethod;

    // Hidden StorageManager API, looked up by reflection
    static {
        // Runs on first use of the class, so AppContextHolder must already hold a context.
        Class<?> cls = ((StorageManager) AppContextHolder.getContext().getSystemService(Context.STORAGE_SERVICE)).getClass();
        try {
            // The result is discarded, but if getVolumeList is missing the exception skips the
            // getVolumePaths assignment too.
            cls.getMethod("getVolumeList");
            volumePathsMethod = cls.getMethod("getVolumePaths");
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        }
    }

    public static String[] getVolumePaths() {
        try {
            return (String[]) volumePathsMethod.invoke((StorageManager) AppContextHolder.getContext().getSystemService(Context.STORAGE_SERVICE));
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        } catch (InvocationTargetException e4) {
            e4.printStackTrace();
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        // Every failure path ends here, so callers must handle null.
        return null;
    }

    public static List<String> getWritableStoragePaths() {
        ArrayList arrayList = new ArrayList();
        // On API 10 and below only the external-storage fallback is tried.
        if (Build.VERSION.SDK_INT > 10) {
            String[] volumePaths = getVolumePaths();
            // A null or empty result is treated as an empty array so the loop simply does nothing.
            if (volumePaths == null || volumePaths.length <= 0) {
                volumePaths = new String[0];
            }
            for (String str : volumePaths) {
                // Only these exact paths are excluded, so a subpath such as "/data/x" still
                // passes.
                if (!str.equals("/data") && !str.equals("/system") && !str.equals("/dev") && !str.equals("/cache") && !str.equals("/sys")) {
                    // listFiles is null for non-directories or unreadable ones, and empty
                    // directories are skipped as well.
                    File[] listFiles = new File(str).listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        // Below API 19 paths are accepted without the write probe.
                        if (Build.VERSION.SDK_INT < 19) {
                            arrayList.add(str);
                        } else if (isWritable(str)) {
                            arrayList.add(str);
                        }
                    }
                }
            }
        }
        // The fallback is used only when no volume passed the filters and external storage is
        // mounted.
        if (arrayList.size() == 0 && Environment.getExternalStorageState().equals("mounted")) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File[] listFiles2 = externalStorageDirectory.listFiles();
            if (listFiles2 != null && listFiles2.length > 0) {
                arrayList.add(externalStorageDirectory.getAbsolutePath());
            }
        }
        return arrayList;
    }

    public static List<String> getStoragePaths() {
        ArrayList arrayList = new ArrayList();
        if (Build.VERSION.SDK_INT > 10) {
            String[] volumePaths = getVolumePaths();
            if (volumePaths == null || volumePaths.length <= 0) {
                volumePaths = new String[0];
            }
            for (String str : volumePaths) {
                if (!(str.equals("/data") || str.equals("/system") || str.equals("/dev") || str.equals("/cache") || str.equals("/sys"))) {
                    File[] listFiles = new File(str).listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        arrayList.add(str);
                    }
                }
            }
        }
        if (arrayList.size() == 0 && Environment.getExternalStorageState().equals("mounted")) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File[] listFiles2 = externalStorageDirectory.listFiles();
            if (listFiles2 != null && listFiles2.length > 0) {
                arrayList.add(externalStorageDirectory.getAbsolutePath());
            }
        }
        return arrayList;
    }

    public static TimeRecord getExternalStorageInfo() {
        // Returns null unless the primary external storage is both removable and mounted.
        if (!Environment.isExternalStorageRemovable() || !Environment.getExternalStorageState().equals("mounted")) {
            return null;
        }
        try {
            android.os.StatFs statFs = new android.os.StatFs(Environment.getExternalStorageDirectory().getPath());
            // Total bytes equal block count times block size, for example 1000 blocks of 4096
            // bytes give 4,096,000.
            long blockCount = ((long) statFs.getBlockCount()) * ((long) statFs.getBlockSize());
            long blockSize = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
            // The free-block count is read but not used.
            statFs.getFreeBlocks();
            TimeRecord storageInfo = new TimeRecord();
            // endTime holds the total and startTime holds the available bytes, whatever the field
            // names suggest.
            storageInfo.endTime = blockCount;
            storageInfo.startTime = blockSize;
            return storageInfo;
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    public static boolean isWritable(String str) {
        boolean z = false;
        try {
            File file = new File(str);
            // The path counts as writable only if creating and deleting this probe file throws
            // nothing. A file already named swift.txt there is deleted as well.
            File file2 = new File(file, "swift.txt");
            if (!file2.exists()) {
                file2.createNewFile();
            }
            file2.delete();
            z = true;
            return true;
        } catch (Exception unused) {
            return z;
        }
    }

    public static String formatSize(long j) {
        // Values from 1 GB up get one decimal place, for example 2,684,354,560 gives "2.5 GB". The
        // next three branches format MB identically, rounding half up, so 1,572,864 gives "2 MB".
        if (j >= 1073741824) {
            return String.format("%.1f GB", ((float) j) / 1.07374182E9f);
        } else if (j >= 104857600L) {
            return String.format("%.0f MB", ((float) j) / 1048576.0f);
        } else if (j >= 10485760L) {
            return String.format("%.0f MB", ((float) j) / 1048576.0f);
        } else if (j >= 1048576) {
            return String.format("%.0f MB", ((float) j) / 1048576.0f);
        } else if (j >= 1024) {
            return String.format("%.0f KB", ((float) j) / 1024.0f);
        } else {
            // Below 1024 the raw byte count is printed, for example 512 gives "512 B".
            return String.format("%.0f B", ((float) j) * 1.0f);
        }
    }

    /**
     * Measures the /data partition the same way and always returns a record, with no removable or
     * mounted check.
     */
    public static TimeRecord getDataStorageInfo(Context context) {
        android.os.StatFs statFs = new android.os.StatFs(Environment.getDataDirectory().getPath());
        long blockSize = ((long) statFs.getBlockSize()) * ((long) statFs.getBlockCount());
        long blockSize2 = ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
        TimeRecord storageInfo = new TimeRecord();
        storageInfo.endTime = blockSize;
        storageInfo.startTime = blockSize2;
        return storageInfo;
    }
}
