/*
 * Binds news items to the small-video item layout. An item counts as a video only when it is a
 * NewsItem flagged as video with type 3; binding then fills its duration label and cover image.
 */
package com.ads.sdk;

import com.bytedance.sdk.dp.R;

public class NewsVideoItemBinder2 extends BaseViewBinder {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_news_small_video;
    }

    @Override
    public boolean isVideoItem(Object data, int position) {
        NewsItem newsItem = null;
        if (data instanceof NewsItem) {
            newsItem = (NewsItem) data;
        }
        if (newsItem == null) {
            return false;
        }
        return newsItem.isVideo() && newsItem.getType() == 3;
    }

    @Override
    public void bindVideoItem(FeedContext holder, Object data, int position) {
        // Base binding runs first, even when the holder is null or the data is not a NewsItem.
        super.bindVideoItem(holder, data, position);
        if (holder == null || !(data instanceof NewsItem)) {
            return;
        }
        NewsItem newsItem = (NewsItem) data;
        holder.setText(R.id.ttdp_news_tv_video_duration, TimeFormatter2.format(newsItem.getVideoDuration()));
        String url = null;
        if (newsItem.getVideo() != null) {
            url = newsItem.getVideo().getUrl();
        }
        // Falls back to the first image's URL when there is no video or its URL is null; with no
        // images either, setImage receives null.
        if (url == null && newsItem.getImages() != null && !newsItem.getImages().isEmpty()) {
            url = newsItem.getImages().get(0).getUrl();
        }
        holder.setImage(R.id.ttdp_news_video_image, url);
    }
}
