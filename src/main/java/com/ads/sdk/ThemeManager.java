package com.ads.sdk;

import android.text.TextUtils;

/**
 * The news pages' colours: the settings' style colours where given, else the defaults.
 */
public final class ThemeManager {

    public static final ThemeManager instance = new ThemeManager();

    public static ThemeManager getInstance() {
        return instance;
    }

    public final ReportInfo.ReportDetail detail() {
        ReportInfo style = NewsConfig.getInstance().style();
        return style == null ? null : style.getDetail();
    }

    public final String pick(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    public String getErrorTextColor() {
        return pick(detail() == null ? null : detail().getTitle(), "#F04142");
    }

    public String getErrorBackgroundColor() {
        return pick(detail() == null ? null : detail().getHeadline(), "#FFEDED");
    }

    public String getNoUpdateTextColor() {
        return pick(detail() == null ? null : detail().getAdType(), "#2A90D7");
    }

    public String getNoUpdateBackgroundColor() {
        return pick(detail() == null ? null : detail().getFreshBack(), "#E8F4FF");
    }

    public String getFontColor() {
        return pick(detail() == null ? null : detail().getLink(), "#406599");
    }

    public String getBgColor() {
        return pick(detail() == null ? null : detail().getReason(), "#F8F8F8");
    }
}
