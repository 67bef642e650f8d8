package com.ads.sdk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The video grid's cells: a video's cover, title, like count and author, or an ad cell
 * (GridAdProvider). A tap on the author opens the author's page through the click listener.
 */
public class GridAdapter extends BaseAdView {

    public interface DislikeListener {
        void onDislike(View view, int position);
    }

    public interface ItemClickListener extends DislikeListener {
        void onItemClick(NewsItem item, int position);
    }

    public GridAdProvider adProvider;
    public VideoCell videoCell;

    public GridAdapter(Context context, ItemClickListener listener, String codeId, RecyclerView recyclerView) {
        super(context);
        adProvider.setListener(listener);
        adProvider.setAdKey(codeId);
        adProvider.setRecyclerView(recyclerView);
        videoCell.listener = listener;
        videoCell.recyclerView = recyclerView;
    }

    @Override
    public List<ReportPage> createPages() {
        List<ReportPage> pages = new ArrayList<>();
        pages.add(adProvider = new GridAdProvider());
        pages.add(videoCell = new VideoCell());
        return pages;
    }

    /**
     * A video's cell.
     */
    public static class VideoCell extends ReportPage {
        public ItemClickListener listener;
        public RecyclerView recyclerView;

        @Override
        public Object createItem() {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ttdp_item_grid, recyclerView, false);
            int width = recyclerView.getWidth();
            if (width > 0) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = GridSizeUtils.getItemWidth(width);
                params.height = GridSizeUtils.getItemHeight(width);
                view.setLayoutParams(params);
            }
            return view;
        }

        @Override
        public boolean matches(Object item, int position) {
            return item instanceof NewsItem;
        }

        @Override
        public void bindItem(final FeedContext holder, Object data, int position) {
            final NewsItem item = (NewsItem) data;
            holder.setText(R.id.ttdp_grid_item_title, item.getTitle());
            holder.setText(R.id.ttdp_grid_item_like, TimeFormatter2.format(item.getLikeCount(), 2) + "赞");
            holder.setText(R.id.ttdp_grid_item_author, item.getAuthor() == null ? "" : item.getAuthor().getName());
            String cover = item.getVideo() != null ? item.getVideo().getCoverUrl() : item.getImageUrl();
            holder.setImage(R.id.ttdp_grid_item_cover, cover);
            holder.getView(R.id.ttdp_grid_item_author).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item, holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
