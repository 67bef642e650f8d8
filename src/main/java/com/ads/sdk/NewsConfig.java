package com.ads.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The news pages' settings: the channels (from the settings' style, else the default ones), the
 * tab indicator's colour and where ads go in a list.
 */
public final class NewsConfig {

    public static final NewsConfig instance = new NewsConfig();

    public static NewsConfig getInstance() {
        return instance;
    }

    public List<ReportInfo.ReportEntry> getChannels() {
        ReportInfo style = style();
        if (style != null && style.getEntries() != null && !style.getEntries().isEmpty()) {
            return style.getEntries();
        }
        List<ReportInfo.ReportEntry> channels = new ArrayList<>();
        channels.add(new ReportInfo.ReportEntry("推荐", "__all__"));
        channels.add(new ReportInfo.ReportEntry("热点", "news_hot"));
        channels.add(new ReportInfo.ReportEntry("健康", "news_health"));
        channels.add(new ReportInfo.ReportEntry("视频", "video"));
        return channels;
    }

    public String getIndicatorColor() {
        ReportInfo style = style();
        String color = style == null || style.getDetail() == null ? null : style.getDetail().getDescription();
        return TextUtils.isEmpty(color) ? "#F04142" : color;
    }

    public int getFirstAdIndex() {
        AdSlot2.NewsConfig news = news();
        return news != null && news.getFirstAdPos() > 0 ? news.getFirstAdPos() : 4;
    }

    public int getSecondAdIndex() {
        AdSlot2.NewsConfig news = news();
        return news != null && news.getFollowAdPos() > 0 ? news.getFollowAdPos() : 6;
    }

    public int getIntervalAdIndex() {
        AdSlot2.NewsConfig news = news();
        return news != null && news.getFollowSep() > 0 ? news.getFollowSep() : 6;
    }

    public final ReportInfo style() {
        AdRequestInfo info = SettingStore.getInstance().getInfo();
        return info == null ? null : info.getAdData();
    }

    public final AdSlot2.NewsConfig news() {
        AdRequestInfo info = SettingStore.getInstance().getInfo();
        if (info == null || info.getAdSlot() == null || info.getAdSlot().getAdSort() == null) {
            return null;
        }
        return info.getAdSlot().getAdSort().getNews();
    }
}
