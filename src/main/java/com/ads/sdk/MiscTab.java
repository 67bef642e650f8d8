package com.ads.sdk;

import com.bytedance.sdk.dp.R;

/**
 * A news list row of an article shown with one large picture (type 4).
 */
public class MiscTab extends BaseViewBinder {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_news_big_image;
    }

    @Override
    public boolean isVideoItem(Object data, int position) {
        return data instanceof NewsItem && !((NewsItem) data).isVideo() && ((NewsItem) data).getType() == 4
                && !((NewsItem) data).getImages().isEmpty() && ((NewsItem) data).getImages().size() < 3;
    }

    @Override
    public void bindVideoItem(FeedContext holder, Object data, int position) {
        super.bindVideoItem(holder, data, position);
        holder.setImage(R.id.ttdp_news_image, ((NewsItem) data).getImageUrl());
    }
}
