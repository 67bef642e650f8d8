package com.ads.sdk;

import com.bytedance.sdk.dp.R;

/**
 * A news list row of a video shown large, with its cover and duration.
 */
public class VideoTab extends BaseViewBinder {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_news_big_video;
    }

    @Override
    public boolean isVideoItem(Object data, int position) {
        return data instanceof NewsItem && ((NewsItem) data).isVideo() && ((NewsItem) data).getType() != 3;
    }

    @Override
    public void bindVideoItem(FeedContext holder, Object data, int position) {
        super.bindVideoItem(holder, data, position);
        NewsItem item = (NewsItem) data;
        holder.setText(R.id.ttdp_news_tv_video_duration, TimeFormatter2.format(item.getVideoDuration()));
        String cover = item.getVideo() != null ? item.getVideo().getCoverUrl() : item.getImageUrl();
        holder.setImage(R.id.ttdp_news_video_image, cover);
    }
}
