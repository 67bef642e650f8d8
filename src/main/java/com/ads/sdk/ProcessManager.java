/*
 * Builds lists of other apps as ProcessInfo entries from four sources: installed packages, running
 * processes, running services, and the output of the shell pm list packages command. Every method
 * skips its own package, any name containing launcher, any name found inside the string from
 * ProcessFilter.getExcluded, repeats, and entries whose ProcessInfo has no icon. Entries are
 * gathered in a HashMap keyed by package name, so each package appears once and the returned order
 * follows the map rather than the source. getRunningProcesses and getPowerConsumingApps take their
 * context from AppContext; the other two methods use the context passed in.
 */
package com.ads.sdk;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProcessManager {

    /**
     * Log tag used by getPowerConsumingApps.
     */
    public static String TAG = "PowerConsumingUtils";

    /**
     * Returns a fresh object, unlike getInstance. The class keeps no instance state, so both
     * behave the same.
     */
    public static ProcessManager create() {
        return new ProcessManager();
    }

    public static final ProcessManager INSTANCE = new ProcessManager();

    public static ProcessManager getInstance() {
        return INSTANCE;
    }

    /**
     * Android O and later let an app see only its own processes, so the installed packages that
     * are not system apps and were not force-stopped stand for the running apps. The same
     * packages are skipped as in the other lists.
     */
    public List<ProcessInfo> getRunningApps(Context context, int flags) {
        PackageManager pm = context.getPackageManager();
        List<ProcessInfo> mAppInfos = new ArrayList<ProcessInfo>();
        HashMap<String, ProcessInfo> appList = new HashMap<String, ProcessInfo>();
        // This is a plain string, so contains is a substring test. For example, com.a is skipped
        // if the string holds com.ab anywhere.
        String excluded = ProcessFilter.getExcluded();
        for (PackageInfo pInfo : pm.getInstalledPackages(flags)) {
            String pkgName = pInfo.packageName;
            ApplicationInfo appInfo = pInfo.applicationInfo;
            if (appInfo == null || pkgName.equals(context.getPackageName())
                    || appList.containsKey(pkgName) || pkgName.contains("launcher")
                    || excluded.contains(pkgName)) {
                continue;
            }
            // The mask lets through only packages with neither the system flag nor the stopped
            // flag set.
            if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) == 0) {
                ProcessInfo data = new ProcessInfo(context, pkgName);
                // A package whose ProcessInfo yields no icon is left out, as in every other list
                // here.
                if (data.getIcon() != null) {
                    appList.put(pkgName, data);
                }
            }
        }
        mAppInfos.addAll(appList.values());
        return mAppInfos;
    }

    /**
     * One entry per package of the running app processes the ActivityManager reports, skipping
     * the same packages as the other lists. Returns null when no context is available.
     */
    public List<ProcessInfo> getRunningProcesses() {
        if (getContext() == null) {
            return null;
        }
        List<ProcessInfo> mAppInfos = new ArrayList<ProcessInfo>();
        HashMap<String, ProcessInfo> appList = new HashMap<String, ProcessInfo>();
        ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        String excluded = ProcessFilter.getExcluded();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process name may carry a suffix ("pkg:remote"), so the first package whose
                // code the process runs names the app.
                if (process == null || process.pkgList == null || process.pkgList.length == 0) {
                    continue;
                }
                // A null from validateProcessName drops the entry through the pkgName check below.
                String pkgName = AppProcessKiller.validateProcessName(process.pkgList[0]);
                if (pkgName != null && !pkgName.equals(getContext().getPackageName())
                        && !appList.containsKey(pkgName) && !pkgName.contains("launcher")
                        && !excluded.contains(pkgName)) {
                    ProcessInfo pInfo = new ProcessInfo(getContext(), pkgName);
                    if (pInfo.getIcon() != null) {
                        appList.put(pkgName, pInfo);
                    }
                }
            }
            mAppInfos.addAll(appList.values());
        }
        return mAppInfos;
    }

    public Context getContext() {
        return AppContext.getContext();
    }

    /**
     * Lists the packages that own at least one running service, filtered as the other lists are,
     * and logs the count. Returns null when AppContext has no context.
     */
    public List<ProcessInfo> getPowerConsumingApps() {
        if (getContext() == null) {
            return null;
        }

        List<ProcessInfo> mAppInfos = new ArrayList<ProcessInfo>();
        HashMap<String, ProcessInfo> appList = new HashMap<String, ProcessInfo>();
        loadAppMap();
        ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> pids = mActivityManager.getRunningServices(Integer.MAX_VALUE);
        String excluded = ProcessFilter.getExcluded();
        if (pids != null) {
            for (ActivityManager.RunningServiceInfo pid : pids) {
                if (pid != null) {
                    ComponentName componentName = pid.service;
                    // Service entries without a component are skipped before their package is
                    // read.
                    if (componentName == null) {
                        continue;
                    }

                    String pkgName = AppProcessKiller.validateProcessName(pid.service.getPackageName());
                    if (pkgName != null && !pkgName.equals(getContext().getPackageName())
                            && !appList.containsKey(pkgName) && !pkgName.contains("launcher")) {
                        if (!excluded.contains(pkgName)) {
                            ProcessInfo pInfo = new ProcessInfo(getContext(), pkgName);
                            if (pInfo.getIcon() != null) {
                                appList.put(pkgName, pInfo);
                            }
                        }
                    }
                }
            }
            mAppInfos.addAll(appList.values());
        }

        CleanLogger.logDebug(TAG, "耗电应用数量 " + mAppInfos.size());
        return mAppInfos;
    }

    /**
     * Returns the map that PreferenceStoreFactory.createStores builds for the current context.
     */
    public final HashMap<String, ProcessInfo> loadAppMap() {
        return PreferenceStoreFactory.createStores(getContext());
    }

    /**
     * Reads package names from the shell pm list packages output rather than from the
     * PackageManager list, then keeps those without the system flag. Unlike getRunningApps,
     * stopped packages are not skipped here.
     */
    public List<ProcessInfo> listNonSystemApps(Context context, int flags) {
        PackageManager pm = context.getPackageManager();
        Process process = null;
        BufferedReader bufferedReader = null;
        List<ProcessInfo> mAppInfos = new ArrayList<ProcessInfo>();
        HashMap<String, ProcessInfo> appList = new HashMap<String, ProcessInfo>();
        String excluded = ProcessFilter.getExcluded();
        try {
            process = Runtime.getRuntime().exec("pm list packages");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String str = null;
            while ((str = bufferedReader.readLine()) != null) {
                // Lines look like package:com.example.app, and everything after the first colon
                // gives com.example.app. A line without a colon is used whole, because indexOf
                // returns -1 and the substring starts at 0.
                String pkgName = str.substring(str.indexOf(':') + 1);
                // This lookup runs before the filters, so an unknown name throws and ends the
                // whole loop. The method then returns an empty list, because entries are copied
                // only after the loop finishes.
                PackageInfo pInfo = pm.getPackageInfo(pkgName, flags);
                if (pkgName != null && !pkgName.equals(context.getPackageName())
                        && !appList.containsKey(pkgName)
                        && !pkgName.contains("launcher")) {
                    if (!excluded.contains(pkgName)) {
                        if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            ProcessInfo data = new ProcessInfo(context, pkgName);
                            if (data.getIcon() != null) {
                                appList.put(pkgName, data);
                            }
                        }
                    }
                }
            }
            mAppInfos.addAll(appList.values());

            // waitFor runs only after the output has been read to the end.
            process.waitFor();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mAppInfos;
    }
}
