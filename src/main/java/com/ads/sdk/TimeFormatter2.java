package com.ads.sdk;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.Locale;

/**
 * Text helpers of the content pages: counts (万 above ten thousand), durations, the clipboard and
 * the host app's name and version.
 */
public final class TimeFormatter2 {

    /**
     * 12345 with one decimal gives "1.2万"; below ten thousand the number as it is.
     */
    public static String format(int count, int decimals) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        return String.format(Locale.getDefault(), "%." + decimals + "f万", count / 10000.0);
    }

    /**
     * Seconds as m:ss, e.g. 75 gives "01:15".
     */
    public static String format(int seconds) {
        seconds = Math.max(seconds, 0);
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String truncate(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("dpsdk", text));
        }
    }

    public static String getAppName() {
        return DeviceInfo.getAppName(AppContextProvider.getContext());
    }

    public static String getAppVersion() {
        return DeviceInfo.getVersionName(AppContextProvider.getContext());
    }
}
