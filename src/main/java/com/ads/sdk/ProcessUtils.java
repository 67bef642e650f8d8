/*
 * Finds the current process name from ActivityManager's running processes, or from
 * /proc/<pid>/cmdline, caches it in a static field, and uses it to decide whether this is the
 * app's main process.
 */
package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtils {
    /**
     * Null or empty means unknown, so getProcessName looks the name up again.
     */
    public static String cachedProcessName;
    public static String readProcessName() {
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + Process.myPid()
                    + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // cmdline entries end with NUL bytes, so the loop stops at the first 0 (or at -1 for
            // end of file), keeping only the name. ISO-8859-1 maps each byte to one char.
            while ((c = cmdlineReader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Throwable ignored) {
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Reached when opening or reading the file fails.
        return null;
    }

    /**
     * Returns the name of the current process, cached after the first lookup.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        try {
            int pid = Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // If getRunningAppProcesses returns null, the NullPointerException is caught and the
            // /proc read is used.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    cachedProcessName = appProcess.processName;
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cachedProcessName = readProcessName();
        return cachedProcessName;
    }

    public static boolean isMainProcess(Context context) {
        String currentProcessName = getProcessName(context);
        // A colon marks a secondary process such as "pkg:remote", which gives false. Otherwise
        // only an exact match with the package name gives true, and null gives false.
        if (currentProcessName != null && currentProcessName.contains(":")) {
            return false;
        } else if (currentProcessName != null && currentProcessName.equals(context.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }
}
