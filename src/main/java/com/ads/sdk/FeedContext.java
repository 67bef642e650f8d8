package com.ads.sdk;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of the content lists: its view, with its child views looked up once.
 */
public class FeedContext extends RecyclerView.ViewHolder {

    public final SparseArray<View> views = new SparseArray<>();

    public FeedContext(@NonNull View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public FeedContext setText(int id, CharSequence text) {
        TextView view = getView(id);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public FeedContext setImage(int id, String url) {
        ImageView view = getView(id);
        if (view != null) {
            ImageRequest.with(view.getContext()).load(url).into(view);
        }
        return this;
    }
}
