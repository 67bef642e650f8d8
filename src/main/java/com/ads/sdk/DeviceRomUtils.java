/*
 * Detects device ROM families from Android build data. One check matches 360 or qiku in the
 * manufacturer and brand; the MIUI check looks up a class and caches the result in static fields.
 */
package com.ads.sdk;

import android.os.Build;
import android.text.TextUtils;

public class DeviceRomUtils {


    public static boolean miui;

    /**
     * Set after the first isMiui call, so the class lookup runs once.
     */
    public static boolean miuiChecked;



    /**
     * 返回是否为360(qiku)机型
     */
    public static boolean isQihooDevice() {

        // Concatenating the two values lets a match in either one count. The result is lower-cased
        // before matching.
        String info = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(info)) {

            return false;
        }
        info = info.toLowerCase();
        if (info.contains("360") || info.contains("qiku")) {
            return true;
        }
        return false;
    }

    /**
     * 检测是否是miui系统，结果只检测一次后缓存
     */
    public static boolean isMiui() {
        if (!miuiChecked) {
            try {
                // Class.forName throws when the class does not exist, which leaves miui false.
                Class<?> aClass = Class.forName("miui.os.Build");
                if (aClass != null) {
                    miui = true;
                }
            } catch (Exception e) {
            }
            miuiChecked = true;
        }

        return miui;
    }
}
