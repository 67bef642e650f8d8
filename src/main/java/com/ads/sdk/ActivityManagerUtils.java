package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityManagerUtils {
    /**
     * The error state the system reports for the process pid (a crash or an ANR), or null when it
     * reports none.
     */
    public static ActivityManager.ProcessErrorStateInfo getProcessErrorState(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.ProcessErrorStateInfo> states = am.getProcessesInErrorState();
        if (states == null) {
            return null;
        }
        for (ActivityManager.ProcessErrorStateInfo state : states) {
            if (state.pid == pid) {
                return state;
            }
        }
        return null;
    }
}
