package com.ads.sdk;

import com.bytedance.sdk.dp.R;

/**
 * A news list row of an article without pictures.
 */
public class RecommendTab extends BaseViewBinder {

    @Override
    public Object getLayoutId() {
        return R.layout.ttdp_item_news_text;
    }

    @Override
    public boolean isVideoItem(Object data, int position) {
        return data instanceof NewsItem && !((NewsItem) data).isVideo() && ((NewsItem) data).getImages().isEmpty();
    }
}
