// Stand-in for the ByteDance content (DP) SDK's news detail page (not served by any registry): the
// activity showing a news item's detail, the video detail for a video and the text detail for an
// article (the tree's DPNewsDetailVideoFragment and NewsDetailTextFragment).
package com.bytedance.sdk.dp.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.sdk.BaseWidgetFragment;
import com.ads.sdk.DPNewsDetailVideoFragment;
import com.ads.sdk.NewsAdHolder;
import com.ads.sdk.NewsDetailTextFragment;

public class DPNewsDetailActivity extends AppCompatActivity {

    // the detail the next page shows
    static NewsAdHolder pending;

    private BaseWidgetFragment widget;

    public static void start(Context context, NewsAdHolder holder) {
        if (holder == null || holder.newsItem == null) {
            return;
        }
        pending = holder;
        Intent intent = new Intent(context, DPNewsDetailActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsAdHolder holder = pending;
        pending = null;
        if (holder == null) {
            finish();
            return;
        }
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        widget = holder.newsItem.isVideo()
                ? new DPNewsDetailVideoFragment().setNewsData(holder)
                : new NewsDetailTextFragment().setDetailData(holder);
        getSupportFragmentManager().beginTransaction().add(container.getId(), widget.getFragment()).commitNow();
    }

    @Override
    public void onBackPressed() {
        if (widget instanceof DPNewsDetailVideoFragment && !((DPNewsDetailVideoFragment) widget).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
