package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The draw feed's pages: the short-video channel's stream, a refresh replacing what is shown and
 * a load appending to it; an ad page goes after the third video of a page when one is cached.
 */
public class DrawPresenter extends AbstractAdapter<ListCallback> {

    public String codeId;
    public boolean loading;

    public void setCodeId(String codeId) {
        this.codeId = codeId;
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
        AdFacade.getInstance().loadHotsoonVideo(new Callback<VideoListResult>() {
            @Override
            public void onSuccess(VideoListResult result) {
                loading = false;
                if (view != null) {
                    view.onListLoaded(refresh, withAds(result.getItems()));
                }
            }

            @Override
            public void onError(int code, String message) {
                loading = false;
                AdLog2.log("DrawPresenter", "draw load error: " + code + ", " + message);
                if (view != null) {
                    view.onListLoaded(refresh, null);
                }
            }
        });
    }

    public final List<Object> withAds(List<NewsItem> items) {
        List<Object> list = new ArrayList<Object>(items);
        if (list.size() > 3 && AdCache.getInstance().canShow(codeId, 0)) {
            list.add(3, new Placeholder());
        }
        return list;
    }
}
