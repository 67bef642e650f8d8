/*
 * Sets status bar colour and icon darkness for an Activity through whichever optional hooks the
 * device exposes. A static initializer probes by reflection for two setStatusBarDarkIcon overloads
 * on Activity, the statusBarColor field of WindowManager.LayoutParams and the
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR constant. Each hook that is missing leaves its field null or 0.
 * setActivityStatusBarMode prefers the int overload; otherwise it uses the colour's brightness to
 * choose between the boolean overload, view visibility flags and layout-params flags. The other
 * methods each change one flag or colour and skip writes that would change nothing.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil {
    public static Field statusBarColorField;
    /**
     * Stays 0 when the constant is absent, so setViewLightStatusBar then leaves visibility
     * unchanged.
     */
    public static int lightStatusBarFlag;
    public static Method statusBarDarkIconMethod;
    public static Method statusBarDarkBoolMethod;

    static {
        try {
            statusBarDarkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", Integer.TYPE);
        } catch (NoSuchMethodException e) {
        }

        try {
            statusBarDarkBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", Boolean.TYPE);
        } catch (NoSuchMethodException e) {
        }

        //判断statusBarColor是否存在
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
        }

        try {
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

    public static void setActivityStatusBarMode(Activity activity, int color) {
        if (statusBarDarkIconMethod != null) {
            try {
                statusBarDarkIconMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // True when brightness is below 50; for 0xFF202020 each channel is 32, the brightness
            // is 32, so the result is true.
            boolean darkColor = isLightColor(color, 50);
            if (statusBarColorField != null) {
                // Passing darkColor as the fallback means the window-flag path runs only for dark
                // colours when the boolean overload is missing.
                setActivityDarkIconWithFallback(activity, darkColor, darkColor);
                Window window = activity.getWindow();
                setLightStatusBarMode(window, color);
            } else {
                setActivityStatusBarDark(activity, darkColor);
            }
        }
    }

    public static boolean isLightColor(int color, int percentage) {
        int value = getColorBrightness(color);
        // Example: white gives brightness 255, so the result is false for any percentage up to
        // 255; black gives 0, so it is true for any positive percentage.
        return value < percentage;
    }

    public static void setLightStatusBarMode(Window window, int color) {
        try {
            setWindowStatusBarColor(window, color);
            // 6.0 设置状态栏字体颜色
            if (Build.VERSION.SDK_INT > 22) {
                View decorView = window.getDecorView();
                // The light flag is always turned on here, whatever colour was passed in.
                setViewLightStatusBar(decorView, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setActivityStatusBarDark(Activity activity, boolean dark) {
        // Fallback is true, so the window path runs whenever the boolean overload is missing.
        setActivityDarkIconWithFallback(activity, dark, true);
    }

    public static void setActivityDarkIconWithFallback(
            Activity activity,
            boolean isDarkColor,
            boolean fallback
    ) {
        if (statusBarDarkBoolMethod != null) {
            try {
                statusBarDarkBoolMethod.invoke(activity, isDarkColor);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (fallback) {
            setWindowDarkIcon(activity.getWindow(), isDarkColor);
        }
    }

    public static void setWindowDarkIcon(Window window, boolean dark) {
        // Below API 23 the view flag is not used; a flag field on the layout params is toggled
        // instead.
        if (Build.VERSION.SDK_INT < 23) {
            WindowManager.LayoutParams winParams = window.getAttributes();
            setMeizuFlag(winParams, "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark);
        } else {
            View decorView = window.getDecorView();
            setViewLightStatusBar(decorView, dark);
            // On API 23 and above the status bar is also made transparent after the icon flag is
            // set.
            setWindowStatusBarColor(window, Color.TRANSPARENT);
        }
    }

    // 通过反射修改魅族的 meizuFlags，有改动时返回 true
    public static boolean setMeizuFlag(
            WindowManager.LayoutParams winParams,
            String flagName,
            boolean on
    ) {
        // Example: extra flags 0b0100 and flag bit 0b0001 give 0b0101 when on; turning the bit off
        // leaves 0b0100 unchanged and returns false. Any reflection failure is printed and also
        // returns false.
        try {
            Class<?> cls = winParams.getClass();
            Field field = cls.getDeclaredField(flagName);
            field.setAccessible(true);
            int targetFlag = field.getInt(winParams);
            Field extra = cls.getDeclaredField("meizuFlags");
            extra.setAccessible(true);
            int value = extra.getInt(winParams);
            int newValue = on ? value | targetFlag : value & ~targetFlag;
            if (value != newValue) {
                extra.setInt(winParams, newValue);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when window is null, and every reflection failure is swallowed silently. The
     * flag value is read from a public field of the named LayoutParams class and passed as the
     * second argument of setExtraFlags; the first argument is the same flag to turn it on, or 0 to
     * turn it off.
     */
    @SuppressLint("PrivateApi")
    public static void setMiuiFlag(Window window, String flagName, boolean on) {
        if (window != null) {
            Class<? extends Window> winCls = window.getClass();
            try {
                Class<?> layoutPs = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int targetFlag = layoutPs.getField(flagName).getInt(layoutPs);
                Method mt = winCls.getMethod("setExtraFlags", int.class, int.class);
                if (on) {
                    mt.invoke(window, targetFlag, targetFlag);//状态栏亮色且黑色字体
                } else {
                    mt.invoke(window, 0, targetFlag);//清除黑色字体
                }
            } catch (Exception e) {

            }
        }
    }

    public static void setViewLightStatusBar(View view, boolean dark) {
        int visibility = view.getSystemUiVisibility();
        int newVisibility;

        if (dark) {
            newVisibility = lightStatusBarFlag | visibility;
        } else {
            newVisibility = ~lightStatusBarFlag & visibility;
        }
        // With lightStatusBarFlag at 0 both branches equal visibility, so no call is made.
        if (newVisibility != visibility) {
            view.setSystemUiVisibility(newVisibility);
        }
    }

    public static void setWindowStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams attributes = window.getAttributes();

        // Without the field nothing is written; with it, the attributes are re-applied only when
        // the colour actually changes.
        if (statusBarColorField != null) {
            try {
                int origin = statusBarColorField.getInt(attributes);
                if (origin != color) {
                    statusBarColorField.set(attributes, color);
                    window.setAttributes(attributes);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取颜色亮度
     *
     * @param color 颜色值
     * @return 颜色亮度-255-0
     */
    public static int getColorBrightness(int color) {
        // The weights 38, 75 and 15 sum to 128, so the shift by 7 divides by 128 and keeps the
        // result in 0 to 255; white gives 128*255>>7 = 255.
        return ((38 * Color.red(color) +
                75 * Color.green(color) +
                15 * Color.blue(color)) >> 7);
    }
}
