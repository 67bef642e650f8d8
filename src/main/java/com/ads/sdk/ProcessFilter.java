package com.ads.sdk;

import android.text.TextUtils;

/**
 * The packages the app lists never show, as one comma-separated string: the whitelisted ones.
 */
public class ProcessFilter {

    public static String getExcluded() {
        return TextUtils.join(",", AppWhitelist.getNames());
    }
}
