/*
 * Runs a news video detail screen: it plays the item's video, shows its title, author, publish
 * time and avatar, loads a comment page in a web view, and places two ads, a native feed ad laid
 * over the player and an express ad below it. initData sets up play statistics, registers the ad
 * event listener and asks AdCache to load both ad code ids. initView then finds the views,
 * configures the player (which begins playback), loads comments and tries to bind both ads from
 * the cache. Ads that are not cached yet are bound later when a matching event arrives. The flags
 * isHidden, isFullScreen, isFeedAdShown and isExpressAdShown are shared by the player callbacks,
 * layer events and ad binding to decide what is visible.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDetailVideoLayout;
import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.vod.layer.BottomLayer;
import com.bytedance.sdk.dp.core.vod.layer.BottomProgressLayer;
import com.bytedance.sdk.dp.core.vod.layer.ErrorLayer;
import com.bytedance.sdk.dp.core.vod.layer.FullScreenTitleLayer;
import com.bytedance.sdk.dp.core.vod.layer.GestureLayer;
import com.bytedance.sdk.dp.core.web.DPWebView;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPNewsDetailVideoFragment extends BaseWidgetFragment {

    private static final String TAG = "DPNewsDetailVideoFrag";

    /**
     * Must be set through setNewsData before the view is built, because initVideoPlayer and
     * initView read it without a null check.
     */
    public NewsAdHolder newsData;
    /**
     * Filled from newsParams in loadAdCodeIds and left null when newsParams is absent. The first
     * id supplies the feed ad over the player and the second the express ad. Both are compared
     * with the text of incoming AdCallback3 events.
     */
    public String firstAdCodeId, secondAdCodeId;

    public DPDetailVideoLayout videoLayout;
    public DPPlayerView playerView;
    public FrameLayout adContainer1, expressAdContainer;
    public DPScrollerLayout scrollerLayout;
    public DPNewsStatusView errorStatusView;
    public DPCircleImage avatarView;
    public ImageView closeView, adBackView, adLogoView;
    public TextView titleView, authorNameView, publishTimeView, adTitleView, adButtonText, adCloseButton;
    public DPWebView commentWebView;

    // state
    public boolean isFullScreen = false;
    /**
     * True while the video is paused or has completed. bindFeedAd shows the ad overlay only in
     * that state, and the close button is not restored on leaving full screen while it holds.
     */
    public boolean isHidden = false;
    /**
     * Becomes true once a feed ad is found and bound. After that, bindFeedAd only toggles
     * visibility and never binds again.
     */
    public boolean isFeedAdShown = false;

    /**
     * Same role for the express ad: once true, bindExpressAd returns at once.
     */
    public boolean isExpressAdShown = false;
    /**
     * Set by the web error callback and cleared by the retry button. While set, it stops progress
     * and finish callbacks from replacing the error state on the status view.
     */
    public boolean isCommentLoadFailed = false;
    /**
     * Records in onInvisible whether the player was playing, so onVisible restarts only a video
     * that was actually running.
     */
    public boolean resumePlayback = false;

    // listener
    public PlayerListener videoListener = new PlayerListener() {
        @Override
        public void onProgress(long progress) {
        }

        // Completion counts as a hidden state, so bindFeedAd can raise the ad overlay. The play
        // event is then sent only if playStatistics says it is reportable.
        @Override
        public void onCompletion() {
            isHidden = true;
            bindFeedAd();
            reportVideoPlay();
        }

        @Override
        public void onError(int error, String message, Throwable throwable) {
            // these error codes fall back to the draw feed video
            if (error == -9999 || error == -9959) {
                loadDrawFeedVideo();
            } else {
                // With false, only the play-over check in reportPlayProgress runs; the percent
                // event is sent only from onDestroy.
                reportPlayProgress(false);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onPlay() {
            // The overlay is hidden directly here rather than through bindFeedAd, so it disappears
            // even before any ad is bound.
            isHidden = false;
            adContainer1.setVisibility(View.GONE);
        }

        @Override
        public void onPause() {
            // Pausing shows the overlay if an ad is already bound; otherwise bindFeedAd tries the
            // cache first.
            isHidden = true;
            bindFeedAd();
        }

        @Override
        public void onInfo(int what, int extra) {
        }
    };

    public NetworkChangeListener networkListener = new NetworkChangeListener() {
        @Override
        public void onNetworkChanged(int prevNetType, int currNetType) {
            // Any network type other than Wi-Fi or mobile shows the tip toast. bindListeners calls
            // this once with the current type, so the tip can also appear when the screen opens.
            if (currNetType != ConnectivityManager.TYPE_WIFI && currNetType != ConnectivityManager.TYPE_MOBILE) {
                ToastUtil.showShort(getHostResources().getString(R.string.ttdp_str_no_wifi_tip));
            }
        }
    };

    public DrawEventListener eventListener = new DrawEventListener() {
        @Override
        public void onDrawEvent(DrawEvent event) {
            // Only AdCallback3 events matter; their text names the ad code id whose load has
            // finished.
            if (!(event instanceof AdCallback3)) {
                return;
            }

            AdCallback3 callback = (AdCallback3) event;
            if (firstAdCodeId != null && firstAdCodeId.equals(callback.getText())) {
                bindFeedAd();
            } else if (secondAdCodeId != null && secondAdCodeId.equals(callback.getText())) {
                bindExpressAd();
            }
            // Once both ads are bound there is nothing left to wait for, so the listener removes
            // itself. onDestroy unregisters it as well, which covers the case where one ad never
            // arrives.
            if (isFeedAdShown & isExpressAdShown) {
                DrawEventCenter.getInstance().unregister(this);
            }
        }
    };

    // report
    public PlayStatistics playStatistics;

    // save state
    public int savedUiVisibility = -1;

    // comment
    public WebListener webCallback = new WebListener() {
        @Override
        public void onProgressChanged(int progress) {
            super.onProgressChanged(progress);
            // Progress above 90 counts as loaded: 91 with no recorded error triggers IL1Iii on
            // both views, while 90 does not.
            if (progress > 90 && !isCommentLoadFailed && errorStatusView != null) {
                errorStatusView.IL1Iii();
                scrollerLayout.IL1Iii();
            }
        }

        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            // The status view update is skipped after an error so the error display stays, but the
            // scroller layout is updated either way.
            if (!isCommentLoadFailed && errorStatusView != null) {
                errorStatusView.IL1Iii();
            }
            scrollerLayout.IL1Iii();
        }

        @Override
        public void onError(String url, int code, String description) {
            super.onError(url, code, description);
            AdLog2.error(TAG, "comment load error: " + code + ", " + description);
            // The flag is set before ILil is called, so progress or finish callbacks that arrive
            // later leave the error state alone until retry clears it.
            isCommentLoadFailed = true;
            if (errorStatusView != null) {
                errorStatusView.ILil();
            }
            scrollerLayout.IL1Iii();
        }
    };
    /**
     * Receives the feed ad's own view in bindFeedAdView and updateNativeAdView; it is also the
     * view registered for ad clicks.
     */
    public FrameLayout nativeAdContainer;
    public TTNativeExpressAd expressAd;

    /**
     * dislikeDialog is created in bindExpressAd. Both dialogs get their window flags synced with
     * the full-screen state in onVisible and in the player layer events, and are dismissed in
     * onDestroy.
     */
    public NewsDetailDislikeDialog commentDialog, dislikeDialog;
    public TTFeedAd feedAd;

    /**
     * Returns this so the call can be chained after construction.
     */
    public final DPNewsDetailVideoFragment setNewsData(@NonNull NewsAdHolder data) {
        newsData = data;
        return this;
    }

    @Override
    public Object getLayoutIdOrView() {
        return R.layout.ttdp_frag_detail_video;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A failure here, including a null newsData, is only logged and leaves playStatistics
        // null; the report methods check for null before using it.
        try {
            playStatistics = new PlayStatistics(newsData.channel, newsData.newsItem);
        } catch (Throwable e) {
            AdLog2.error(TAG, "detail log error: category or feed");
        }
        // Registering before loadAdCodeIds lets an ad-loaded event raised while those loads run
        // reach eventListener.
        DrawEventCenter.getInstance().register(eventListener);
        loadAdCodeIds();
    }

    @Override
    public void initView(View rootView) {
        // Closing either sends the player event or finishes the activity; see exitOrFinishVideo.
        closeView = (ImageView) findView(R.id.ttdp_detail_video_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitOrFinishVideo();
            }
        });

        scrollerLayout = (DPScrollerLayout) findView(R.id.ttdp_detail_video_scroller_layout);
        errorStatusView = (DPNewsStatusView) findView(R.id.ttdp_detail_video_web_comment_error);
        videoLayout = (DPDetailVideoLayout) findView(R.id.ttdp_detail_video_layout);
        playerView = (DPPlayerView) findView(R.id.ttdp_detail_video_player);
        // initVideoPlayer reads newsData and closeView, and starts playback at once; closeView is
        // already found above, but the ad views are not yet, which is safe only because the player
        // callbacks that touch them run after initView returns.
        initVideoPlayer();
        titleView = (TextView) findView(R.id.ttdp_detail_video_title);
        commentWebView = (DPWebView) findView(R.id.ttdp_detail_video_web_comment);
        avatarView = (DPCircleImage) findView(R.id.ttdp_detail_video_avatar);
        authorNameView = (TextView) findView(R.id.ttdp_detail_video_name);
        publishTimeView = (TextView) findView(R.id.ttdp_detail_video_ptime);
        adContainer1 = (FrameLayout) findView(R.id.ttdp_detail_video_ad1);
        expressAdContainer = (FrameLayout) findView(R.id.ttdp_detail_video_ad2);

        adBackView = (ImageView) findView(R.id.ttdp_detail_video_ad_back);
        adLogoView = (ImageView) findView(R.id.ttdp_detail_video_ad_logo);
        adTitleView = (TextView) findView(R.id.ttdp_detail_video_ad_title);
        adCloseButton = (TextView) findView(R.id.ttdp_detail_video_ad_close_btn);
        adButtonText = (TextView) findView(R.id.ttdp_news_full_ad_button_text);
        nativeAdContainer = (FrameLayout) findView(R.id.ttdp_detail_video_ad_layout);

        // The same call is made in the retry handler just before a new comment load, so it is
        // paired with the start of each load.
        errorStatusView.I1I();

        // error status view action
        errorStatusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, the retry does nothing. Online, it clears the failure flag, reloads the
                // comment page and retries both ads; those calls return early for any ad that is
                // already shown.
                if (!NetworkUtil.isNetworkAvailable(getHostContext())) {
                    return;
                }
                isCommentLoadFailed = false;
                errorStatusView.I1I();
                commentWebView.loadUrl(newsData.getTitle());
                bindFeedAd();
                bindExpressAd();
            }
        });

        // title action
        titleView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                super.onSingleClick();
                // Copies the string from getDetailUrl with TimeFormatter2.copy and shows the
                // copy-success toast. Missing data or an empty string does nothing.
                if (newsData == null) {
                    return;
                }
                String title = newsData.getDetailUrl();
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                TimeFormatter2.copy(getHostContext(), title);
                ToastUtil.showShort(getHostResources().getString(R.string.ttdp_str_copy_success));
            }
        });

        titleView.setText(newsData.getTitleText());
        publishTimeView.setText(newsData.getPublishTime());
        authorNameView.setText(newsData.getThumbnail());
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, which halves the avatar's
        // memory. The head drawable is shown until the image arrives.
        ImageRequest builder = ImageRequest.with(getHostContext()).load(newsData.getLogoUrl());
        builder.setConfig(Bitmap.Config.RGB_565);
        builder.placeholder(R.drawable.ttdp_head);
        builder.fetch();
        builder.into(avatarView);
        // The web view is configured and its clients are attached before loadUrl, so webCallback
        // receives every callback of the first load.
        initCommentWebView();
        commentWebView.loadUrl(newsData.getTitle());

        // The overlay starts hidden; the bindFeedAd call below shows it only when the video is
        // hidden and an ad is bound.
        adContainer1.setVisibility(View.GONE);
        bindFeedAd();
        bindExpressAd();
    }

    @Override
    public void bindListeners() {
        int nt = NetworkUtil.getNetworkType(getHostContext());
        // Passing the same type as both previous and current just runs the no-network check
        // against the present state.
        networkListener.onNetworkChanged(nt, nt);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        NetworkReceiverRegistry.addListener(networkListener);
        // Resumes only if the player was playing when the fragment became invisible; playing again
        // takes down the ad overlay that the pause put up.
        if (playerView != null && resumePlayback) {
            playerView.start();
        }
        // A value of -1 means nothing was saved, either before the first onInvisible or after
        // reading the flags failed.
        if (savedUiVisibility > -1) {
            try {
                getHostActivity().getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            } catch (Throwable e) {
                // ignore
            }
        }
        // Dialogs may have been rebuilt or reset while the fragment was away, so their window
        // flags are synced again with the current full-screen state.
        if (commentDialog != null) {
            commentDialog.syncWindowFlags(isFullScreen);
            if (isFullScreen) {
                WindowUtils.enableFullScreen(commentDialog.getWindow());
            }
        }
        if (dislikeDialog != null) {
            dislikeDialog.syncWindowFlags(isFullScreen);
            if (isFullScreen) {
                WindowUtils.enableFullScreen(dislikeDialog.getWindow());
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        NetworkReceiverRegistry.removeListener(networkListener);
        // Pausing here and saving the flag pairs with the restart in onVisible; a video that was
        // already paused stays paused.
        if (playerView != null && playerView.isPlaying()) {
            resumePlayback = true;
            playerView.pause();
        } else {
            resumePlayback = false;
        }
        try {
            // The system UI flags are saved so onVisible can reapply them; -1 on failure makes
            // onVisible skip the restore.
            savedUiVisibility = getHostActivity().getWindow().getDecorView().getSystemUiVisibility();
        } catch (Throwable e) {
            savedUiVisibility = -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkReceiverRegistry.removeListener(networkListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The final report runs first, while playerView can still supply duration and watched
        // time; true also sends the percent event.
        reportPlayProgress(true);
        DrawEventCenter.getInstance().unregister(eventListener);
        // The web view is detached from the host context before it is destroyed, and the field is
        // then cleared.
        WebViewHelper.detach(getHostContext(), commentWebView);
        WebViewHelper.destroy(commentWebView);
        commentWebView = null;
        feedAd = null;
        if (expressAd != null) {
            // The express ad is destroyed and dropped here; the feed ad reference is only cleared.
            expressAd.destroy();
            expressAd = null;
        }
        if (commentDialog != null) {
            if (commentDialog.isShowing()) {
                commentDialog.dismiss();
            }
            commentDialog = null;
        }
        if (dislikeDialog != null) {
            if (dislikeDialog.isShowing()) {
                dislikeDialog.dismiss();
            }
            dislikeDialog = null;
        }
    }

    /**
     * Each id is registered with AdCache under its own type number, 5 for the first and 4 for the
     * second, and its load is started. If newsParams is missing, the ids stay null and are still
     * passed on.
     */
    public final void loadAdCodeIds() {
        if (newsData != null && newsData.newsParams != null) {
            firstAdCodeId = newsData.newsParams.mVideoFirstAdCodeId;
        }
        AdCache.getInstance().register(5, firstAdCodeId);
        AdCache.getInstance().load(firstAdCodeId, 0);

        if (newsData != null && newsData.newsParams != null) {
            secondAdCodeId = newsData.newsParams.mVideoSecondAdCodeId;
        }
        AdCache.getInstance().register(4, secondAdCodeId);
        AdCache.getInstance().load(secondAdCodeId, 0);
    }

    /**
     * getAdInfo is preferred as the player URL, with getAdConfig as the fallback. Used for the
     * first start, for retry and replay on the error layer, and after a draw-feed result.
     */
    public final void loadVideoSource() {
        if (newsData.getAdInfo() != null) {
            playerView.setUrl(newsData.getAdInfo());
        } else {
            playerView.setUrl(newsData.getAdConfig());
        }
        playerView.start();
    }

    /**
     * In full screen the ad title shows at most 40 characters of the feed ad title; otherwise it
     * is cleared. If the ad view already sits in the container, removeAllViews detaches it so its
     * parent becomes null and it is added back. A view held by another parent is not added.
     */
    public final void updateNativeAdView() {
        if (isFullScreen && feedAd != null) {
            adTitleView.setText(TimeFormatter2.truncate(feedAd.getTitle(), 40));
        } else {
            adTitleView.setText("");
        }
        if (!isFeedAdShown) {
            return;
        }
        if (feedAd == null) {
            return;
        }
        View adView = feedAd.getAdView();
        if (adView == null) {
            return;
        }
        nativeAdContainer.removeAllViews();
        if (adView.getParent() == null) {
            nativeAdContainer.addView(adView);
        }
    }

    /**
     * Hardware acceleration and zoom are turned off. Both clients forward to webCallback, so
     * progress, finish and error events all reach the same handlers.
     */
    public final void initCommentWebView() {
        WebViewConfigurator configurator = WebViewConfigurator.create(getHostActivity());
        configurator.setHardwareAccelerated(false);
        configurator.setSupportZoom(false);
        configurator.configure(commentWebView);
        commentWebView.setWebViewClient(new ProxyWebViewClient(webCallback));
        commentWebView.setWebChromeClient(new ProgressWebChromeClient(webCallback));
    }

    /**
     * Returns early without a player. Looping is off so onCompletion fires and the ad overlay can
     * appear. Layers are added through IL1Iii in this order: gesture, full-screen title, bottom
     * bar, bottom progress, error. The final loadVideoSource starts playback.
     */
    public final void initVideoPlayer() {
        if (playerView == null) {
            return;
        }
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        playerView.setLayerListener(new LayerListener() {
            @Override
            public void onEvent(PlayerEvent event) {
                // 31: entered full screen, 32: left full screen
                if (event.getType() == 31) {
                    isFullScreen = true;
                    // closeView is hidden in full screen; adBackView and the player event cover
                    // exiting instead.
                    videoLayout.IL1Iii(true);
                    closeView.setVisibility(View.GONE);
                    if (commentDialog != null) {
                        commentDialog.syncWindowFlags(true);
                        WindowUtils.enableFullScreen(commentDialog.getWindow());
                    }
                    if (dislikeDialog != null) {
                        dislikeDialog.syncWindowFlags(true);
                        WindowUtils.enableFullScreen(dislikeDialog.getWindow());
                    }
                    updateNativeAdView();
                } else if (event.getType() == 32) {
                    isFullScreen = false;
                    videoLayout.IL1Iii(false);
                    // The close button stays hidden after leaving full screen while the video is
                    // paused or has ended.
                    if (!isHidden) {
                        closeView.setVisibility(View.VISIBLE);
                    }
                    if (commentDialog != null) {
                        commentDialog.syncWindowFlags(false);
                    }
                    if (dislikeDialog != null) {
                        dislikeDialog.syncWindowFlags(false);
                    }
                    updateNativeAdView();
                }
            }
        });
        GestureLayer gestureLayer = new GestureLayer(getHostContext());
        playerView.IL1Iii(gestureLayer);
        FullScreenTitleLayer titleLayer = new FullScreenTitleLayer(getHostContext());
        titleLayer.setTitle(newsData.getTitleText());
        playerView.IL1Iii(titleLayer);
        BottomLayer bottomLayer = new BottomLayer(getHostContext());
        playerView.IL1Iii(bottomLayer);
        BottomProgressLayer progressLayer = new BottomProgressLayer(getHostContext());
        playerView.IL1Iii(progressLayer);
        ErrorLayer errorLayer = new ErrorLayer(getHostContext());
        playerView.IL1Iii(errorLayer);
        errorLayer.setOnClickRetry(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context is used for the network check and the toast. Offline,
                // the retry only shows the tip and does not reload.
                Context context = AppContextProvider.getContext();
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context.getString(R.string.ttdp_str_no_network_tip));
                    return;
                }
                loadVideoSource();
            }
        });
        errorLayer.setOnClickRePlay(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replay calls ILil on the player before setting the source again and starting.
                playerView.ILil();
                loadVideoSource();
            }
        });
        loadVideoSource();
    }

    public final void loadDrawFeedVideo() {
        // Without an item id there is nothing to request, so the player error stays unresolved.
        if (newsData == null || newsData.newsItem == null || newsData.newsItem.getItemId() == null) {
            return;
        }
        AdFacade.getInstance().loadDetailData("hotsoon_video_detail_draw", newsData.newsItem.getItemId(),
                new Callback<DetailResult>() {
                    @Override
                    public void onSuccess(DetailResult response) {
                        // The response is ignored once the host activity is finishing.
                        if (getHostActivity() != null && getHostActivity().isFinishing()) {
                            return;
                        }
                        try {
                            AdData data = response.getData();
                            // New data is accepted only if it has a name and JSON, and the item
                            // has no data or no name yet, or has the same name. For example, an
                            // existing name "a" accepts a response named "a" but rejects one named
                            // "b". Errors in this check, and failed requests, are silently
                            // dropped.
                            if (data != null && data.getName() != null && data.getJson() != null
                                    && (newsData.newsItem.getAdData() == null ||
                                    TextUtils.isEmpty(newsData.newsItem.getAdData().getName()) ||
                                    data.getName().equals(newsData.newsItem.getAdData().getName()))) {
                                newsData.newsItem.setAdData(data);
                                loadVideoSource();
                            }
                        } catch (Throwable e) {
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
    }

    public final void exitOrFinishVideo() {
        if (isFullScreen && playerView != null) {
            // In full screen the back or close action posts PlayerEvent 5001 to the player instead
            // of leaving; otherwise the host activity is finished.
            playerView.IL1Iii(PlayerEvent.obtain(5001));
        } else {
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
        }
    }

    public final void reportPlayProgress(boolean reported) {
        long duration = playerView != null ? playerView.getDuration() : 0;
        long watched = playerView != null ? playerView.getWatchedDuration() : 0;

        // report video progress
        if (reported) {
            if (newsData != null && newsData.newsParams != null && newsData.newsParams.mListener != null) {
                // Percent is watched divided by duration, times 100, truncated: 50000 of 200000
                // gives 25, and 1 of 3 gives 33. Zero duration gives 0 and avoids dividing by
                // zero.
                int progress = duration != 0 ? (int) (watched / (float) duration * 100) : 0;
                progress = Math.min(progress, 100); // avoid progress > 100
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("group_id", newsData.newsItem.getGroupId());
                eventMap.put("percent", progress);
                newsData.newsParams.mListener.onDPNewsOtherB(eventMap);
            }
        }

        // report video play over
        if (playStatistics != null && playStatistics.isPlayOver(duration, watched)) {
            if (newsData != null && newsData.newsParams != null && newsData.newsParams.mListener != null) {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("group_id", newsData.newsItem.getGroupId());
                newsData.newsParams.mListener.onDPVideoOver(eventMap);
            }
        }
    }

    public final void reportVideoPlay() {
        // Called on completion; the event is sent only when the statistics object exists and
        // reports it as reportable.
        if (playStatistics != null && playStatistics.isReportable()) {
            if (newsData != null && newsData.newsParams != null && newsData.newsParams.mListener != null) {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("group_id", newsData.newsItem.getGroupId());
                newsData.newsParams.mListener.onDPVideoPlay(eventMap);
            }
        }
    }

    public final void bindFeedAd() {
        // Visibility is synced with isHidden first, so a later call updates the overlay even when
        // the ad was bound earlier. The close button is hidden while the overlay is up.
        if (isHidden) {
            if (isFeedAdShown) {
                adContainer1.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.GONE);
            }
        } else {
            adContainer1.setVisibility(View.GONE);
        }
        if (isFeedAdShown) {
            return;
        }
        // The ad already held is reused; otherwise the cache is read for the first code id, and
        // only a TTFeedAd is accepted.
        TTFeedAd ad = feedAd;
        if (ad == null) {
            // first try ad cache
            Object cache = AdCache.getInstance().get(firstAdCodeId);
            if (cache instanceof TTFeedAd) {
                ad = (TTFeedAd) cache;
                feedAd = ad;
            }
        }
        if (ad != null) {
            isFeedAdShown = true;
        } else {
            return;
        }
        bindFeedAdView(ad);
        centerChildLayout(adContainer1);
        // A newly bound ad appears at once if the video is already paused or finished.
        if (isHidden && isFeedAdShown) {
            adContainer1.setVisibility(View.VISIBLE);
        }
    }

    public final void bindFeedAdView(TTFeedAd ad) {
        if (ad == null) {
            return;
        }
        // The close icon's bounds run from -6dp to 8dp across and 0 to 14dp down, making a 14dp
        // square shifted 6dp left. It is placed as the right-hand drawable of the close text.
        Drawable drawable = getHostResources().getDrawable(R.drawable.ttdp_close);
        drawable.setBounds(-ScreenUtils2.dpToPx(6), 0,
                ScreenUtils2.dpToPx(8), ScreenUtils2.dpToPx(14));
        adCloseButton.setCompoundDrawables(null, null, drawable, null);
        if (isFullScreen) {
            adTitleView.setText(TimeFormatter2.truncate(ad.getTitle(), 40));
        }
        adButtonText.setText(ad.getButtonText());
        adLogoView.setImageBitmap(ad.getAdLogo());
        View adView = ad.getAdView();
        // The ad view is attached only when it has no parent, so it is never added to two
        // containers.
        if (adView != null && adView.getParent() == null) {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);
        }
        registerAdInteraction(ad);
    }

    public final void registerAdInteraction(TTFeedAd ad) {
        if (ad == null) {
            return;
        }
        try {
            adCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the overlay brings back the close button, unless the player is in
                    // full screen.
                    adContainer1.setVisibility(View.GONE);
                    closeView.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                }
            });
            adBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitOrFinishVideo();
                }
            });
            // The whole container counts as the click area and the button text as the creative
            // area. The interaction callbacks are empty, and any exception during registration is
            // swallowed.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(nativeAdContainer);
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(adButtonText);
            ad.registerViewForInteraction(nativeAdContainer, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                }
            });
        } catch (Throwable e) {
        }
    }

    public final void centerChildLayout(FrameLayout layout) {
        if (layout == null) {
            return;
        }
        try {
            // Only the first child is adjusted: wrap content, centered. With no child, the
            // resulting exception is caught and nothing changes.
            View view = layout.getChildAt(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
        } catch (Throwable e) {
        }
    }

    public final void bindExpressAd() {
        if (isExpressAdShown) {
            return;
        }
        // The cache lookup uses the second code id and accepts only a TTNativeExpressAd; a hit is
        // kept in expressAd for onDestroy.
        TTNativeExpressAd ad = expressAd;
        if (ad == null) {
            // first try ad cache
            Object cache = AdCache.getInstance().get(secondAdCodeId);
            if (cache instanceof TTNativeExpressAd) {
                ad = (TTNativeExpressAd) cache;
                expressAd = ad;
            }
        }
        if (ad != null) {
            isExpressAdShown = true;
        } else {
            return;
        }
        View adView = ad.getExpressAdView();
        if (adView != null) {
            expressAdContainer.removeAllViews();
            expressAdContainer.addView(adView);
        }
        centerChildLayout(expressAdContainer);
        // A new dislike dialog is built for the ad. Picking a reason hides the express ad
        // container. Dismissing or cancelling reapplies full screen to the activity when the
        // player is in full screen.
        dislikeDialog = new NewsDetailDislikeDialog(getHostActivity());
        dislikeDialog.setFilterWords(ad.getFilterWords());
        dislikeDialog.setListener(new NewsDetailDislikeDialog.DislikeListener() {
            @Override
            public void onItemSelected(int position, FilterWord filterWord) {
                expressAdContainer.setVisibility(View.GONE);
            }

            @Override
            public void onDismiss() {
                if (isFullScreen) {
                    WindowUtils.enableFullScreen(getHostActivity());
                }
            }

            @Override
            public void onCancel() {
                if (isFullScreen) {
                    WindowUtils.enableFullScreen(getHostActivity());
                }
            }
        });
        ad.setDislikeDialog(dislikeDialog);
    }

    /**
     * In full screen it posts PlayerEvent 5001 and returns false; otherwise it returns true
     * without acting.
     */
    public boolean handleBackPressed() {
        if (isFullScreen && playerView != null) {
            playerView.IL1Iii(PlayerEvent.obtain(5001));
            return false;
        }
        return true;
    }
}
