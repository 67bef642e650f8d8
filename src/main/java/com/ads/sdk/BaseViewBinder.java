package com.ads.sdk;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;

/**
 * Base of the news list's rows: the title, the source with the comment count, the dislike button
 * (handed to the list's listener with the row's position) and a tap that opens the item's detail
 * page. The row keeps its item as its tag.
 */
public abstract class BaseViewBinder extends ReportPage {

    public NewsTabsView.TabClickListener listener;
    public DPWidgetNewsParams params;
    public String channel;

    public void setListener(NewsTabsView.TabClickListener listener) {
        this.listener = listener;
    }

    public void setParams(DPWidgetNewsParams params) {
        this.params = params;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public abstract Object getLayoutId();

    public abstract boolean isVideoItem(Object data, int position);

    public void bindVideoItem(final FeedContext holder, Object data, int position) {
        if (holder == null || !(data instanceof NewsItem)) {
            return;
        }
        final NewsItem item = (NewsItem) data;
        holder.getItemView().setTag(item);
        holder.setText(R.id.ttdp_news_title, item.getTitle());
        String source = item.getSource() == null ? "" : item.getSource() + "  ";
        holder.setText(R.id.ttdp_news_source, source + TimeFormatter2.format(item.getCommentCount(), 1) + "评论");
        View dislike = holder.getView(R.id.ttdp_news_dislike);
        if (dislike != null) {
            dislike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DPNewsDetailActivity.start(v.getContext(), NewsAdHolder.create()
                        .setChannel(channel).setNewsItem(item).setNewsParams(params));
            }
        });
    }

    @Override
    public Object createItem() {
        return getLayoutId();
    }

    @Override
    public boolean matches(Object item, int position) {
        return isVideoItem(item, position);
    }

    @Override
    public void bindItem(FeedContext holder, Object item, int position) {
        bindVideoItem(holder, item, position);
    }
}
