package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the content stream: its items in order.
 */
public class VideoListResult extends ApiResult2<List<NewsItem>> {

    public VideoListResult() {
        setData(new ArrayList<NewsItem>());
    }

    public List<NewsItem> getItems() {
        return getData();
    }
}
