package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The video grid's pages: the short-video channel's stream; an ad cell follows every sixth video
 * while the grid's ad code has cached ads.
 */
public class GridPresenter extends AbstractAdapter<GridView> {

    public String adCodeId;
    public boolean loading;

    public void setAdCodeId(String adCodeId) {
        this.adCodeId = adCodeId;
    }

    public void refresh() {
        request(true);
    }

    public void loadMore() {
        request(false);
    }

    public final void request(final boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        AdFacade.getInstance().loadVideo(new Callback<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult result) {
                loading = false;
                if (view != null) {
                    view.onDataLoaded(refresh, withAds(result.getItems()));
                }
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                if (view != null) {
                    view.onDataLoaded(refresh, null);
                }
            }
        }, "hotsoon_video");
    }

    public final List<Object> withAds(List<NewsItem> items) {
        List<Object> list = new ArrayList<>();
        int ads = 0;
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i));
            if ((i + 1) % 6 == 0 && AdCache.getInstance().canShow(adCodeId, ads)) {
                list.add(new VideoEventStub());
                ads++;
            }
        }
        return list;
    }
}
