package com.ads.sdk;

import java.util.Locale;

public class LocaleHelper {
    /**
     * The device's language code, e.g. "zh".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
