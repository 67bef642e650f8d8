package com.ads.sdk;

import android.app.ActivityManager;

public class ProcessErrorFormatter {
    /**
     * One line per field: the kind (crash or ANR), process, tag, short and long message, and the
     * stack trace.
     */
    public static String format(ActivityManager.ProcessErrorStateInfo info) {
        StringBuilder sb = new StringBuilder();
        sb.append("condition: ").append(info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ? "ANR" : "CRASHED").append('\n');
        sb.append("processName: ").append(info.processName).append('\n');
        sb.append("pid: ").append(info.pid).append('\n');
        sb.append("tag: ").append(info.tag).append('\n');
        sb.append("shortMsg: ").append(info.shortMsg).append('\n');
        sb.append("longMsg: ").append(info.longMsg).append('\n');
        if (info.stackTrace != null) {
            sb.append(info.stackTrace);
        }
        return sb.toString();
    }
}
