/*
 * Wraps one news item together with its channel and widget parameters, and turns the item's fields
 * into strings for display. Callers build a holder with create() and the chained setters, then use
 * isReady() to check that both the item and the parameters are set. Most string getters return an
 * empty string instead of null when the item or the field is missing. The two ad accessors pass
 * the item's video and ad data through, or return null when there is no item.
 */
package com.ads.sdk;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class NewsAdHolder {

    public String channel;
    public DPWidgetNewsParams newsParams;
    public NewsItem newsItem;

    /**
     * Shared by every holder; formats epoch milliseconds as year/month/day with 24-hour time in
     * the device's default locale.
     */
    public static SimpleDateFormat timeFormat =
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    public static NewsAdHolder create() {
        return new NewsAdHolder();
    }

    /**
     * A publish time of zero or below gives an empty string. Otherwise the seconds are multiplied
     * by 1000L so the product is computed in long arithmetic, e.g. 1,500,000,000 s becomes
     * 1,500,000,000,000 ms before formatting.
     */
    @NonNull
    public String getPublishTime() {
        if (newsItem == null) {
            return "";
        }
        // publish time is given in seconds
        return (newsItem.getPublishTime() > 0 ? timeFormat.format(newsItem.getPublishTime() * 1000L) : "");
    }

    /**
     * Returns a comment URL, not the headline; getTitleText gives the headline.
     */
    @NonNull
    public String getTitle() {
        if (newsItem != null) {
            String title = newsItem.getCommentUrl();
            // The detail pages load this as the comment page: an item without its own comment URL
            // falls back to the one built from the channel and item id.
            return TextUtils.isEmpty(title) ?
                    AdFacade.buildCommentUrl(channel, newsItem.getItemId()) :
                    title;
        }
        return "";
    }

    @NonNull
    public String getTitleText() {
        return (newsItem != null && newsItem.getTitle() != null ? newsItem.getTitle() : "");
    }

    @NonNull
    public String getImageUrl() {
        return (newsItem != null && newsItem.getImageUrl() != null ? newsItem.getImageUrl() : "");
    }

    @NonNull
    public String getDetailUrl() {
        return (newsItem != null && newsItem.getDetailUrl() != null ? newsItem.getDetailUrl() : "");
    }

    /**
     * Joins the source, a fixed suffix and the publish time. A source of Daily with a zero publish
     * time gives Daily-头条号 followed by a space, while a null source leaves only the formatted
     * time.
     */
    @NonNull
    public String getSourceLine() {
        if (newsItem == null) return "";
        return (newsItem.getSource() != null ? newsItem.getSource() + "-头条号 " : "") + getPublishTime();
    }

    public AdData2 getAdInfo() {
        return newsItem == null ? null : newsItem.getVideo();
    }

    public AdData getAdConfig() {
        return newsItem == null ? null : newsItem.getAdData();
    }

    /**
     * Returns the author's name rather than an image; an item without an author yields an empty
     * string.
     */
    @NonNull
    public String getThumbnail() {
        if (newsItem == null || newsItem.getAuthor() == null) return "";
        return newsItem.getAuthor().getName() != null ? newsItem.getAuthor().getName() : "";
    }

    @NonNull
    public String getLogoUrl() {
        if (newsItem == null || newsItem.getAuthor() == null) return "";
        return newsItem.getAuthor().getAvatarUrl() != null ? newsItem.getAuthor().getAvatarUrl() : "";
    }

    /**
     * The channel is not part of this check.
     */
    public boolean isReady() {
        return newsItem != null && newsParams != null;
    }

    /**
     * Each setter returns this so a holder can be built in one chain starting from create().
     */
    public NewsAdHolder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public NewsAdHolder setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
        return this;
    }

    public NewsAdHolder setNewsParams(DPWidgetNewsParams newsParams) {
        this.newsParams = newsParams;
        return this;
    }
}
