// Stand-in for the Pangle (ByteDance) ad SDK's TTDislikeListView (not served by any registry): the
// list of an app's "not interested" dialog; a reason tapped in it is told to the ad before the
// app's own listener hears it.
package com.bytedance.sdk.openadsdk.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class TTDislikeListView extends ListView {

    private TTNativeExpressAd ad;

    public TTDislikeListView(Context context) {
        super(context);
    }

    public TTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getAdapter().getItem(position);
                if (ad != null && item instanceof FilterWord && !((FilterWord) item).hasSecondOptions()) {
                    ad.onDislikeSelected(position, (FilterWord) item);
                }
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }
}
