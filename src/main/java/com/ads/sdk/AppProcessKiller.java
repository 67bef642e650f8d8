/*
 * Stops the background processes of other apps through ActivityManager, skipping whitelisted
 * packages and the app's own package. killProcesses and killProcessesSync do this on the calling
 * thread. killProcessesAsync runs the same work on TaskRunner, then reports completion on the main
 * thread through OnFinishedListener. validateProcessName separately checks that a name, or a
 * segment taken from a files-directory path, is made only of lowercase letters, digits,
 * underscores and dots.
 */
package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.regex.Pattern;

public class AppProcessKiller {
    public interface OnFinishedListener {
        void onFinished();
    }

    public static void killProcesses(
            Context context,
            List<ProcessInfo> appProcesses) {
        killProcessesSync(context, appProcesses);
    }

    public static void killProcessesSync(
            Context context,
            List<ProcessInfo> appProcesses) {
        // 杀死背景下正在运行的进程
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each kill has its own try, so a failing package is only logged and the loop goes on to
        // the rest.
        for (ProcessInfo appProcess : appProcesses) {
            String processName = appProcess.getPackageName();
            if (processName == null) {
                continue;
            }

            // Skip whitelisted processes and the application's own process
            if (AppWhitelist.getWhitelist().contains(processName)
                    || processName.equals(context.getPackageName())) {
                continue;
            }

            try {
                activityManager.killBackgroundProcesses(processName);
            } catch (Exception e) {
                CleanLogger.logDebug("AppKillManager", e.toString());
            }
        }
    }

    public static void killProcessesAsync(
            final Context context,
            final List<ProcessInfo> appProcesses,
            final OnFinishedListener listener) {
        // The handler is bound to the main looper before the task starts, so the callback lands on
        // the main thread whichever thread called this method.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    killProcesses(context, appProcesses);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // The listener runs even when killing threw, because the Throwable is caught
                // above; a null listener just skips the notification.
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinished();
                        }
                    });
                }
            }
        });
    }

    public static String validateProcessName(String processName) {
        // A null processName throws here, and getFilesDir needs AppContextHolder to hold a
        // context.
        String temp = new String(processName);
        // Paths under the files directory: take the fourth path segment as the name
        if (temp
                .startsWith(AppContextHolder
                        .getContext().getFilesDir().getPath())) {
            // The leading slash makes the first element empty, so "/a/b/c/d" splits to ["", "a",
            // "b", "c", "d"] and index 3 is "c"; a path with fewer segments throws
            // ArrayIndexOutOfBoundsException.
            String[] nameArray = temp.trim().split("/");
            temp = nameArray[3];
        }
        // The pattern must match the whole string, so uppercase letters, dashes or an empty string
        // give null; on a match the original processName is returned, not the extracted segment.
        String reg = "[a-z_.0-9]+";
        boolean match = Pattern.matches(reg, new String(temp));
        if (match) {
            return processName;
        }
        return null;
    }
}
