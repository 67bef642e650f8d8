package com.ads.sdk;

import android.view.View;
import android.widget.FrameLayout;

import com.cyrelor.appmanager.R;

/**
 * The ad row of a list: a container the list's ad view is put into. The row is shown only while
 * the container holds an ad.
 */
public class AdViewHolder2 extends ItemViewHolder {
    public final FrameLayout container;
    public final int adType;

    public AdViewHolder2(View itemView, int adType) {
        super(itemView);
        this.adType = adType;
        container = (FrameLayout) itemView.findViewById(R.id.fl_ad_container);
    }

    @Override
    public void bind(Object item, int position, MultiTypeAdapter adapter) {
        itemView.setVisibility(container.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
