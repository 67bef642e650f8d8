/*
 * Measures app startup in milliseconds, but only when Logger2.isDebug() held at class load and
 * only in the main process, keeping timestamps in shared companion state. logApplicationStart sets
 * both the start time and the checkpoint, each logLaunchProgress logs the gap since the last
 * checkpoint plus the running total, and logLaunchEnd logs the time from start to end.
 */
package com.ads.sdk

import android.content.Context
import com.cyrelor.word.MyApp

class AppLaunchMonitor {

    companion object {

        private val debug = Logger2.isDebug()
        /**
         * Read once from MyApp.appContext; only logLaunchProgress uses this cached value, while
         * the other methods test the passed context on every call.
         */
        private var mainProcess = ProcessInfo2.isMainProcess(MyApp.appContext)
        private var launchStartTime = 0L
        private var applicationLaunchTime = 0L
        private var launchEndTime = 0L

        fun logApplicationStart(ctx: Context, scene: String) {
            if (!debug) return
            if (!ProcessInfo2.isMainProcess(ctx)) return
            val currentTime = System.currentTimeMillis()
            AppLaunchMonitor.launchStartTime = currentTime
            AppLaunchMonitor.applicationLaunchTime = currentTime

            Logger2.logInfo(
                "AppLauncherMonitor",
                "应用启动  -----> $scene" +
                        ",applicationLauncherTime = ${AppLaunchMonitor.launchStartTime} "
            )
        }

        fun logLaunchEnd(ctx: Context, scene: String) {
            if (!debug) return
            if (!ProcessInfo2.isMainProcess(ctx)) return
            // If logApplicationStart never ran, launchStartTime is still 0, so the logged total is
            // the raw epoch time.
            launchEndTime = System.currentTimeMillis()
            Logger2.logInfo(
                "AppLauncherMonitor",
                "启动结束  -----> $scene" + ",启动总耗时 : " + (launchEndTime - launchStartTime) + "毫秒"
            )
        }


        fun logLaunchProgress(ctx: Context, scene: String) {
            if (!debug) return
            if (!mainProcess) return
            val currentTime = System.currentTimeMillis()

            // Steps taking longer than 100 ms since the previous checkpoint are logged at info level
            if (currentTime - applicationLaunchTime > 100) {
                Logger2.logInfo(
                    "AppLauncherMonitor",
                    "启动进行时  -----> $scene" + ",路径耗时 : " + (currentTime - applicationLaunchTime) + "毫秒,"
                )
            } else {
                Logger2.logDebug(
                    "AppLauncherMonitor",
                    "启动进行时  -----> $scene" + ",路径耗时 : " + (currentTime - applicationLaunchTime) + "毫秒,"
                )
            }

            // Moving the checkpoint here makes each call report only its own step: with a start at
            // 1000 and calls at 1050 and 1200, it logs 50 then 150 ms, with totals 50 and 200.
            applicationLaunchTime = currentTime
            Logger2.logDebugValues(
                "AppLauncherMonitor",
                "启动进行时  -----> $scene" + ",已消耗 : " + (applicationLaunchTime - launchStartTime) + "毫秒"
            )

        }


    }
}
