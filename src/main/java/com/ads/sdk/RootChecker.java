/*
 * Runs device-environment checks for risk control. Root is detected from test-keys build tags,
 * known su file paths and a which su lookup. Emulators are detected from three system properties
 * read by reflection. isRooted and isEmulator log their verdict through EventBus, and on an
 * exception each returns false.
 */
package com.ads.sdk;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 检测当前手机环境
 */

public class RootChecker {

    /**
     * 检测是否存在以下文件, 如果有则判断手机已经 root
     */
    public static boolean hasSuBinary() {
        // Only existence is tested, and the first path found returns true.
        String[] paths = { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };

        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * 通过反射读取系统属性
     */
    public static String getSystemProperty(String pro) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
        // SystemProperties.get(String) is static, so the receiver passed to invoke is ignored.
        Method method = SystemProperties.getMethod("get", new Class[]{String.class});
        String value = (String) method.invoke(SystemProperties, pro);
        return value;
    }

    /**
     * 判断是否是模拟器
     *
     * @return true 是模拟器 false  是真机
     */
    public static boolean isEmulator() {
        // All three reads happen before the test. An exception in any read, even after a match,
        // ends as a real-device verdict.
        try {
            // 先读取全部三项属性, 再统一判断
            boolean hardware = getSystemProperty("ro.hardware").contains("goldfish");
            // Any non-empty ro.kernel.qemu value counts as an emulator marker.
            boolean kernel = getSystemProperty("ro.kernel.qemu").length() > 0;
            boolean model = getSystemProperty("ro.product.model").equals("sdk");
            if (kernel || hardware || model) {
                EventBus.log("风控检测", "运行在模拟器上");
                return true;
            }
        } catch (Exception e) {
            //getProperty后的异常排除
        }
        EventBus.log("风控检测", "运行在真机上");
        return false;
    }

    public static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * 直接判断手机是否 root 了
     */
    public static boolean isRooted() {

        try {
            // Evaluation short-circuits left to right, so the which process starts only when both
            // earlier checks are false.
            boolean rooted = hasTestKeys() || hasSuBinary() || isSuCommandAvailable();
            EventBus.log("风控检测", rooted ? "手机root了" : "手机没有root");
            return rooted;

        } catch (Exception e) {
            EventBus.logError(e.getMessage());
        }
        return false;
    }

    public static boolean isSuCommandAvailable() {
        java.lang.Process process = null;
        try {
            // Any output line means which located su. No output or any Throwable gives false, and
            // the process is destroyed in every case.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            if (in.readLine() != null)
                return true;
            else
                return false;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null)
                process.destroy();
        }
    }
}
