/*
 * Process-wide lateinit slots, and each must be assigned before its first read.
 */
package com.ads.sdk

import android.content.Context

/**
 * 全局状态容器
 */
class AppGlobals {
    companion object {
        lateinit var context: Context
        lateinit var sReportProvider: ReportProvider
    }
}
