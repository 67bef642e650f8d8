package com.ads.sdk;

import com.ss.ttvideoengine.Resolution;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of the content feed (a news article or a video), as the stream service sends it.
 */
public class NewsItem {

    /**
     * One picture of the item.
     */
    public static class Image {
        public String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public long id;
    public long groupId;
    public Long itemId;
    public String title;
    public String desc;
    public String source;
    public long publishTime;
    public String detailUrl;
    public String commentUrl;
    public String link;
    public int groupSource;
    public int type;
    public boolean video;
    public int videoDuration;
    public int likeCount;
    public boolean liked;
    public int commentCount;
    public List<Image> images = new ArrayList<>();
    public AuthorInfo author;
    public AdData2 videoInfo;
    public AdData adData;

    public static NewsItem parse(JSONObject json) {
        NewsItem item = new NewsItem();
        item.groupId = json.optLong("group_id");
        item.id = json.optLong("id", item.groupId);
        item.itemId = json.has("item_id") ? json.optLong("item_id") : null;
        item.title = json.optString("title");
        item.desc = json.optString("abstract");
        item.source = json.optString("source", null);
        item.publishTime = json.optLong("publish_time");
        item.detailUrl = json.optString("article_url", null);
        item.commentUrl = json.optString("comment_url", null);
        item.link = json.optString("share_url", null);
        item.groupSource = json.optInt("group_source");
        item.type = json.optInt("type");
        item.video = json.optBoolean("has_video");
        item.videoDuration = json.optInt("video_duration");
        item.likeCount = json.optInt("digg_count");
        item.liked = json.optBoolean("user_digg");
        item.commentCount = json.optInt("comment_count");
        JSONArray images = json.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            if (image != null) {
                item.images.add(new Image(image.optString("url")));
            }
        }
        item.author = AuthorInfo.parse(json.optJSONObject("user"));
        item.videoInfo = AdData2.parse(json.optJSONObject("video"));
        return item;
    }

    public long getId() {
        return id;
    }

    public long getGroupId() {
        return groupId;
    }

    public Long getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSource() {
        return source;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    /**
     * The first picture, the item's cover in the list.
     */
    public String getImageUrl() {
        return images.isEmpty() ? null : images.get(0).getUrl();
    }

    public String getLink() {
        return link;
    }

    public int getGroupSource() {
        return groupSource;
    }

    public int getType() {
        return type;
    }

    public boolean isVideo() {
        return video;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public List<Image> getImages() {
        return images;
    }

    public AuthorInfo getAuthor() {
        return author;
    }

    /**
     * The video as the stream gives it; null for an article.
     */
    public AdData2 getVideo() {
        return videoInfo != null && videoInfo.getUrl() != null ? videoInfo : null;
    }

    /**
     * The video played when the stream gave none to play: the one of the fetched video model once
     * there is one, else the stream's video reference.
     */
    public AdData2 getFallbackVideo() {
        if (adData != null && adData.getJson() != null) {
            AdData2 video = AdData2.parse(adData.getJson());
            if (video != null) {
                video.id = adData.getName();
                return video;
            }
        }
        return videoInfo;
    }

    public Resolution getResolution() {
        return Resolution.SuperHigh;
    }

    /**
     * The video model fetched for this item (its id as name, the model as JSON), or null.
     */
    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }
}
