/*
 * Reports device memory from /proc/meminfo and the system ActivityManager. Total memory is read in
 * kB, while available memory comes back in bytes and is divided by 1024 before the two are
 * compared. The used share is then turned into a whole percentage, with the fraction cut off,
 * either as a number or as text with "%".
 */
package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryUtil3 {

    public static ActivityManager activityManager;

    static {
        new Placeholder();
    }

    //获取正在运行的进程占所有内存空间的百分比（不带百分号）
    public static int getMemoryUsagePercent(Context context) {
        // Example: total 4,000,000 kB and 1,000,000,000 B free gives 976,562 kB free, 3,023,438 kB
        // used, ratio 0.7558, result 75.
        long total = getTotalMemory();
        long availMem = getAvailableMemory(context) / 1024;
        long useMem = total - availMem;
        float perc = (float)useMem / (float) total;
        int usemem = (int) (perc * 100);
        return usemem;
    }

    /**
     * Cached in a static field, so later callers reuse the manager from the first context;
     * synchronized so that concurrent first calls create only one.
     */
    public static synchronized ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

    // 可用内存单位为B
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        getActivityManager(context).getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    //获取正在运行的进程占所有内存空间的百分比（带百分号）
    public static String getMemoryUsageText(Context context) {
        long total = getTotalMemory();
        long availMem = getAvailableMemory(context) / 1024;
        long useMem = total - availMem;
        float perc = (float)useMem / (float) total;
        // Same calculation as getMemoryUsagePercent, with "%" added, e.g. "75%".
        return ((int) (perc * 100)) + "%";
    }

    public static long getTotalMemory() {
        long result = 0;
        FileReader localFileReader;
        try {
            localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 2048);
            String str = localBufferedReader.readLine();//meminfo
            // Only the first line is read and cut to start at "MemTotal:", so a line like
            // "MemTotal: 3809036 kB" keeps just its digits, 3809036, in kB.
            str = str.substring(str.indexOf("MemTotal:"));
            localBufferedReader.close();
            String temp = str.replaceAll("\\D+", "");
            result = Integer.parseInt(temp);
        } catch (IOException e) {
            // On an I/O error the result stays 0.
            e.printStackTrace();
        }
        return result;
    }

    public static class Placeholder {}

}
