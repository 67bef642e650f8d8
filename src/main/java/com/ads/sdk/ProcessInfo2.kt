/*
 * Decides whether the app runs in its main process by comparing the current process name with the
 * package name. The name is looked up by matching this pid in ActivityManager's running-process
 * list, then cached in processName so later checks skip the lookup.
 */
package com.ads.sdk

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils

internal class ProcessInfo2 {
    companion object ProcessChecker {
        // 当前App进程的进程名
        var processName: String? = null

        fun findCurrentProcessName(context: Context): String? {
            // 获取当前进程id
            val pid = Process.myPid()

            // 拿到进程管理器ActivityManager引用
            val mActivityManager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?

            if (mActivityManager != null) {
                try {
                    // 获取进程列表
                    val appProcesses = mActivityManager.runningAppProcesses
                    if (appProcesses != null) {

                        for (appProcess in appProcesses) {
                            if (appProcess.pid == pid) {
                                // 返回当前的进程名
                                return appProcess.processName
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Reached when there is no manager, no list, no matching pid, or an exception. An
            // empty result leaves the cache empty, so isMainProcess looks the name up again on its
            // next call and treats the process as main for now.
            return ""
        }

        // 根据进程的信息判断当前进程是否是主进程
        fun isMainProcess(context: Context): Boolean {
            if (TextUtils.isEmpty(processName)) {
                processName = findCurrentProcessName(context)
            }

            // 判断主进程的名字为包名
            val mainProcessName = context.packageName
            return TextUtils.isEmpty(processName) || TextUtils.equals(processName, mainProcessName)
        }
    }
}
