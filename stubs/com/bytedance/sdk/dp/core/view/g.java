// Stand-in for the ByteDance content (DP) SDK's pager adapter base (not served by any registry):
// pages built from holders. Each page asks its kind (IL1Iii(int)), the subclass makes the kind's
// holder, the holder's layout is inflated, set up once (IL1Iii(data, position, view)), kept as the
// view's tag and bound (IL1Iii(false, data, position, view)); a page taken away releases its
// holder (IL1Iii()). ILil(list) replaces the items, IL1Iii(list) appends.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class g<T extends g.IL1Iii> extends PagerAdapter {

    public abstract static class IL1Iii<D> {
        // the page's layout id
        public abstract Object ILil();

        // finds the page's views once
        public abstract void IL1Iii(D data, int position, @NonNull View view);

        // shows the item on the page
        public abstract void IL1Iii(boolean isSelected, D data, int position, @NonNull View view);

        // releases the page
        public abstract void IL1Iii();
    }

    protected final Context context;
    protected final List<Object> items = new ArrayList<>();

    public g(Context context) {
        this.context = context;
    }

    public Object a(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int IL1Iii(int position) {
        return 0;
    }

    public abstract T IL1Iii(int viewType, int position);

    public void ILil(List<Object> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void IL1Iii(List<Object> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object data = a(position);
        T holder = IL1Iii(IL1Iii(position), position);
        View view = LayoutInflater.from(container.getContext()).inflate((Integer) holder.ILil(), container, false);
        holder.IL1Iii(data, position, view);
        view.setTag(holder);
        holder.IL1Iii(false, data, position, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        if (view.getTag() instanceof IL1Iii) {
            ((IL1Iii) view.getTag()).IL1Iii();
        }
        container.removeView(view);
    }
}
