/*
 * Maps list items to two row types and builds their holders: ImageAd items get type 0 and an
 * UninstallHistoryViewHolder over the uninstall-history layout, while AdItem items get type 1 and
 * an AdViewHolder2 over the ad layout. The ad holder is kept in a field and handed back for every
 * type-1 request after the first. Any other item gets type -1, for which createItemView and
 * onCreateViewHolder both return null.
 */
package com.ads.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MultiTypeAdapter2 extends AdapterBase {
    public AdViewHolder2 adViewHolder = null;

    @Override
    public int getItemViewType(Object dataBean)
    {
        int type = -1;
        if (dataBean instanceof ImageAd)
        {
            type = 0;
        }
        else if (dataBean instanceof AdItem)
        {
            type = 1;
        }
        return type;
    }

    public final View createItemView(ViewGroup parent, int viewType)
    {
        View itemView = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType)
        {
            case 0:
                // The view is inflated with attachToRoot false, so the parent only supplies layout
                // params and the list attaches the row itself.
                itemView = layoutInflater.inflate(com.cyrelor.appmanager.R.layout.layout_item_app_uninstall_history, parent, false);
                break;

            case 1:
                itemView = layoutInflater.inflate(com.cyrelor.appmanager.R.layout.item_app_ad_view, parent, false);
                break;



            default:
                break;
        }

        return itemView;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        ItemViewHolder itemViewHolder = null;
        switch (viewType)
        {
            case 0:
                itemViewHolder = new UninstallHistoryViewHolder(createItemView(parent, 0));
                break;

            case 1:
                // the ad holder is created once and reused
                if (adViewHolder==null){
                    adViewHolder = new AdViewHolder2(createItemView(parent, 1), 2);
                }
                // Returning here skips itemViewHolder, so every type-1 row shares the one stored
                // holder.
                return adViewHolder;



            default:
                break;
        }

        return itemViewHolder;
    }
}
