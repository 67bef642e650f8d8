package com.ads.sdk;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of a link the user typed (the report's original link).
 */
public final class UrlUtil {

    public static boolean isEmpty(String url) {
        return TextUtils.isEmpty(url == null ? null : url.trim());
    }

    public static boolean isValid(String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }
}
