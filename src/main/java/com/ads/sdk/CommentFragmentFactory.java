package com.ads.sdk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.core.web.DPWebView;

/**
 * The draw video's comment panel: the group's comment page over the lower part of the video, with
 * its count; the close button takes it away.
 */
public class CommentFragmentFactory extends BaseWidgetFragment {

    public long groupId;
    public Long itemId;
    public int commentCount;
    public NewsItem item;
    public int loadState;
    public DPWebView webView;
    public DPNewsStatusView statusView;
    public boolean failed;

    public static CommentFragmentFactory create(boolean support, long groupId, Long itemId, int commentCount) {
        CommentFragmentFactory panel = new CommentFragmentFactory();
        panel.groupId = groupId;
        panel.itemId = itemId;
        panel.commentCount = commentCount;
        return panel;
    }

    public void setItem(NewsItem item) {
        this.item = item;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public Object getLayoutIdOrView() {
        return R.layout.ttdp_frag_comment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initView(View view) {
        TextView title = findView(R.id.ttdp_comment_title);
        title.setText(TimeFormatter2.format(commentCount, 1) + "条评论");
        findView(R.id.ttdp_comment_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supportFragment != null && supportFragment.getFragmentManager() != null) {
                    supportFragment.getFragmentManager().beginTransaction().remove(supportFragment).commitAllowingStateLoss();
                } else if (fragment != null && fragment.getFragmentManager() != null) {
                    fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        });
        statusView = findView(R.id.ttdp_comment_status);
        webView = findView(R.id.ttdp_comment_web);
        WebViewConfigurator configurator = WebViewConfigurator.create(getHostActivity());
        configurator.setSupportZoom(false);
        configurator.configure(webView);
        webView.setWebViewClient(new ProxyWebViewClient(new WebListener() {
            @Override
            public void onPageFinished(String url) {
                if (!failed) {
                    statusView.IL1Iii();
                }
            }

            @Override
            public void onError(String url, int errorCode, String description) {
                failed = true;
                statusView.ILil();
            }
        }));
        statusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
    }

    public final void load() {
        failed = false;
        statusView.I1I();
        String url = item != null && item.getCommentUrl() != null ? item.getCommentUrl()
                : AdFacade.buildCommentUrl("hotsoon_video_detail_draw", groupId);
        webView.loadUrl(url);
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WebViewHelper.detach(getHostContext(), webView);
        WebViewHelper.destroy(webView);
        webView = null;
    }
}
