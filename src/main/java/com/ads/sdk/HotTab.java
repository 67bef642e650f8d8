package com.ads.sdk;

import com.bytedance.sdk.dp.R;

/**
 * A news list row of an article with one or two pictures: the first beside the title.
 */
public class HotTab extends BaseViewBinder {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_news_right_image;
    }

    @Override
    public boolean isVideoItem(Object data, int position) {
        if (!(data instanceof NewsItem)) {
            return false;
        }
        NewsItem item = (NewsItem) data;
        int images = item.getImages().size();
        return !item.isVideo() && images > 0 && images < 3 && item.getType() != 4;
    }

    @Override
    public void bindVideoItem(FeedContext holder, Object data, int position) {
        super.bindVideoItem(holder, data, position);
        holder.setImage(R.id.ttdp_news_image, ((NewsItem) data).getImageUrl());
    }
}
