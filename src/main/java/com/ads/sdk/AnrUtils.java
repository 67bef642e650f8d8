/*
 * Collects diagnostic data for a stuck or failed process: a formatted error state for the current
 * process and a JSON snapshot of the main thread's stack.
 */
package com.ads.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AnrUtils {

    public static String getProcessErrorMessage(Context context, int pid) {
        ActivityManager.ProcessErrorStateInfo processErrorState = ActivityManagerUtils.getProcessErrorState(context, pid);
        // The error state is formatted only when its pid matches the calling process; a missing
        // state or one from another process yields null.
        if (processErrorState != null && android.os.Process.myPid() == processErrorState.pid) {
            return ProcessErrorFormatter.format(processErrorState);
        }
        return null;
    }


    public static JSONObject getMainThreadStack(boolean isMainThread) throws JSONException {
        StackTraceElement[] mainThreadStackFromTrace = Looper.getMainLooper().getThread().getStackTrace();
        JSONObject mainObj = new JSONObject();
        mainObj.put("thread_number", 1);
        mainObj.put("mainStackFromTrace", StackTraceFormatter.format(mainThreadStackFromTrace));
        return mainObj;
    }
}
