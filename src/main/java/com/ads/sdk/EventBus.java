/*
 * Debug logging helpers that print their arguments to logcat only while the static debug flag is
 * on, plus a post method that forwards an event array. Each log method formats its varargs through
 * format and logs nothing when the result is empty; the methods differ only in tag and level.
 */
package com.ads.sdk;

import android.text.TextUtils;
import android.util.Log;

public class EventBus {

    //全局开关，是否debug模式
    public static boolean debug = false;

    //格式化字符串, 为了写log方便
    public static String format(Object[] objects) {
        // Null or empty input gives "", which the log methods treat as nothing to print.
        if (null == objects || objects.length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();

        // The output is a blank line, a marker line, one line per element (null prints "null"),
        // and a closing marker.
        builder.append("\n \n");
        builder.append(">>>>>>>>>>>>>>>>>>>>>>\n");
        for (int i = 0; i < objects.length; i++) {
            Object element = objects[i];
            builder.append(element).append("\n");
        }
        builder.append(">>>>>>>>>>>>>>>>>>>>>>\n");
        return builder.toString();
    }


    public static void errorWithTag(String tag,Object... objects){
        if (EventBus.debug) {
            String format = format(objects);
            if (!TextUtils.isEmpty(format)){
                Log.e(tag, format);
            }
        }
    }

    public static void log(String tag, Object... objects) {
        if (EventBus.debug) {
            String format = format(objects);
            if (!TextUtils.isEmpty(format)){
                android.util.Log.d(tag, format);
            }
        }
    }

    public static void debugLog(Object... objects) {
        if (EventBus.debug) {
            String format = format(objects);
            if (!TextUtils.isEmpty(format)){
                android.util.Log.d("adsdk", format);
            }
        }
    }

    public static void logError(Object... objects) {
        if (EventBus.debug) {
            String format = format(objects);
            if (!TextUtils.isEmpty(format)){
                android.util.Log.e("adsdk", format);
            }
        }
    }

    /**
     * Same tag, level and debug gating as logError.
     */
    public static void logErrorQuiet(Object... objects) {
        if (EventBus.debug) {
            String format = format(objects);
            if (!TextUtils.isEmpty(format)){
                android.util.Log.e("adsdk", format);
            }
        }
    }

    /**
     * Hands an event (its name and values) on to the app's event bus, Scheduler2.
     */
    public static void post(Object[] event) {
        // Unlike the log methods, posting does not depend on the debug flag.
        Scheduler2.getInstance().post(event);
    }
}
