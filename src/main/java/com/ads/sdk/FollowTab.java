package com.ads.sdk;

import com.bytedance.sdk.dp.R;

/**
 * A news list row of an article with three or more pictures: the first three under the title.
 */
public class FollowTab extends BaseViewBinder {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_news_three_image;
    }

    @Override
    public boolean isVideoItem(Object data, int position) {
        return data instanceof NewsItem && !((NewsItem) data).isVideo() && ((NewsItem) data).getImages().size() >= 3;
    }

    @Override
    public void bindVideoItem(FeedContext holder, Object data, int position) {
        super.bindVideoItem(holder, data, position);
        NewsItem item = (NewsItem) data;
        holder.setImage(R.id.ttdp_news_image1, item.getImages().get(0).getUrl());
        holder.setImage(R.id.ttdp_news_image2, item.getImages().get(1).getUrl());
        holder.setImage(R.id.ttdp_news_image3, item.getImages().get(2).getUrl());
    }
}
