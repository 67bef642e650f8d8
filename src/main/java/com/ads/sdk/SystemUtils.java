/*
 * Static helpers that detect MIUI by whether the ro.miui.ui.version.name system property is
 * present, caching the answer, and that convert sp and dp sizes to pixels using the system display
 * metrics.
 */
package com.ads.sdk;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 系统工具类（系统属性，尺寸换算）
 */
public class SystemUtils {

    public static Properties buildProp = new Properties();
    public static Boolean miuiCache = null;

    /**
     * Before Android O, the property is looked up in /system/build.prop, loaded into the shared
     * buildProp. From O on, it is read by reflection through SystemProperties.get, and any failure
     * there gives false. If the file read fails, buildProp stays empty and the answer is false.
     * Either way, the answer is cached in miuiCache.
     */
    public static boolean isMiui() {
        if (miuiCache != null) {
            return miuiCache;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FileInputStream is = null;
            try {
                is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                buildProp.load(is);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            miuiCache = buildProp.containsKey("ro.miui.ui.version.name");
        } else {
            try {
                Class syClass = Class.forName("android.os.SystemProperties");
                Method getMethod = syClass.getDeclaredMethod("get", String.class);
                String miui= (String) getMethod.invoke(null, "ro.miui.ui.version.name");
                miuiCache = !TextUtils.isEmpty(miui);
            } catch (Exception e) {
                miuiCache = false;
            }
        }
        return miuiCache;
    }

    /**
     * 将sp转成px
     */
    public static int sp2px(int sp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // applyDimension scales by the system's scaled density and the cast truncates, so 10 sp at
        // scaledDensity 2.75 gives 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }


    /**
     * 将dp转成px
     */
    public static int dp2px(int dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
