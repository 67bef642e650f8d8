package com.ads.sdk;

import android.text.TextUtils;
import android.util.Log;

public class ReportLogger {
    public static String TAG = "AD_BIZ";

    public static void logReport(String content) {
        logReportAll(null, null, content);
    }

    /**
     * Null or empty parts are left out. getSimpleName is always String here. Logged at error level
     * under the mutable TAG.
     */
    public static void logReportAll(String reportDate, String urlExtra, String postExtra) {
        String log = "==dataReport==";
        if (!TextUtils.isEmpty(reportDate)) {
            log += "===" + reportDate.getClass().getSimpleName() + ":==" + reportDate;
        }
        if (!TextUtils.isEmpty(urlExtra)) {
            log += ",==" + urlExtra.getClass().getSimpleName() + "==" + urlExtra;
        }
        if (!TextUtils.isEmpty(postExtra)) {
            log += ",==" + postExtra.getClass().getSimpleName() + "==" + postExtra;
        }
        Log.e(TAG, log);
    }

}
