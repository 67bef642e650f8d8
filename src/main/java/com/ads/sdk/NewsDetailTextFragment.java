/*
 * Shows a news article screen with a title, a source line, a news web page, a comment web page and
 * two express ad slots inside a scroller layout. After setDetailData supplies the holder, initData
 * registers for ad-loaded events and starts loading both ad codes, and initView wires the views,
 * retry and click handlers and loads both pages. The news page talks to native code through a
 * JsBridge whose handler answers fold-height and dynamic-config calls and forwards tracking
 * events. Scroll and page-load callbacks post delayed scroller checks on a main-looper handler and
 * keep a maximum read percent, while visibility callbacks sum read time. onPause reports both to
 * the host listener, and onDestroy releases pending posts, the bridge, the pages and the ads.
 */
package com.ads.sdk;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.core.view.scroll.DPScrollerLayout;
import com.bytedance.sdk.dp.core.web.DPWebView;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class NewsDetailTextFragment extends BaseWidgetFragment implements WeakHandler.Callback {

    /**
     * Must be set through setDetailData before the view is built, since initView and the retry
     * handlers dereference it without a null check.
     */
    public NewsAdHolder detailData;

    /**
     * Ad code ids copied from the news params in prepareAdCodes; they stay null when there are no
     * params, and ad-loaded events are matched against them.
     */
    public String firstAdCodeId;
    public String secondAdCodeId;
    /**
     * Set once an ad object is found, even if it has no view; after that the matching load method
     * returns at once, so retries never rebind a shown slot.
     */
    public boolean firstAdShown = false;
    public boolean secondAdShown = false;
    /**
     * Ads taken from AdCache and held so onDestroy can destroy them.
     */
    public TTNativeExpressAd firstAd;
    public TTNativeExpressAd secondAd;
    public DetailLog detailLog;

    public DPScrollerLayout scrollerLayout;
    public DPNewsStatusView contentStatusView;
    public DPNewsStatusView commentErrorView;
    public TextView titleText;
    public TextView sourceText;
    public DPWebView newsWebView;
    public DPWebView commentWebView;
    public FrameLayout firstAdContainer;
    public FrameLayout secondAdContainer;

    /**
     * Milliseconds of visible time summed by onVisible, onInvisible and onPause; resumeTime is the
     * start of the open visible span, with 0 meaning no span is open.
     */
    public long readDuration = 0;
    public long resumeTime = 0;
    /**
     * Page height reported by the script through syncTotalHeight; it is scaled by the web view
     * scale and compared with the web view's own content height in updateReadPercent.
     */
    public int contentHeight = 0;
    /**
     * Largest on-screen part of the news web view seen so far; its bottom edge drives the read
     * percent while the scroller has not passed the web view top.
     */
    public Rect visibleRect = new Rect();
    /**
     * Highest read percent reached, kept in 0..100 and never lowered.
     */
    public int readPercent = 0;

    /**
     * Set by onError and cleared only by the retry buttons, so late progress or finish callbacks
     * after an error leave the status view alone.
     */
    public boolean newsLoadFailed = false;
    public boolean commentLoadFailed = false;

    /**
     * Attached to the news web view only, so the handler below serves calls from the news page and
     * not from the comment page.
     */
    public JsBridge jsBridge;
    /**
     * Posts to the main looper; delayed scroller checks run there, and onDestroy clears every
     * pending one.
     */
    public WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    public JsCallHandler jsCallback = new JsCallHandler() {
        @Override
        public void onResult(String callbackId, JsMessage msg) {

        }

        @Override
        public void handle(String methodName, JsMessage msg) {
            // The reply height is twice the screen height less the status bar, a 48dp title bar,
            // an 85dp margin and both ad heights; an ad container counts only when taller than
            // 30dp, else 200dp is assumed. Example at density 3 on a 2000px screen with a 60px
            // status bar and empty ad containers: 4000 - 60 - 144 - 255 - 600 - 600 = 2341px,
            // converted by pxToDp before sending.
            if ("getArticleFoldHeight".equals(methodName)) {
                if (msg != null && msg.isSuccess()) {
                    int screenHeight = ScreenUtils2.getScreenHeight(getHostContext());
                    int statusBarHeight = ScreenUtils2.getStatusBarHeight(getHostContext());
                    int titleBarHeight = ScreenUtils2.dpToPx(48f);
                    int ext = ScreenUtils2.dpToPx(85f);

                    int total = screenHeight * 2 - statusBarHeight - titleBarHeight - ext;
                    int oneAdHeightDefault = ScreenUtils2.dpToPx(200f);

                    int adHeight1 = firstAdContainer.getMeasuredHeight() > ScreenUtils2.dpToPx(30f)
                            ? firstAdContainer.getMeasuredHeight() : oneAdHeightDefault;
                    total -= adHeight1;
                    int adHeight2 = secondAdContainer.getMeasuredHeight() > ScreenUtils2.dpToPx(30f)
                            ? secondAdContainer.getMeasuredHeight() : oneAdHeightDefault;
                    total -= adHeight2;

                    // Seeds visibleRect with the current visible part, so the read percent has a
                    // starting value before any scroll.
                    newsWebView.getLocalVisibleRect(visibleRect);
                    scheduleScrollCheck();
                    // send height to js
                    JsResponse res = JsResponse.create();
                    res.setCallbackId(msg.callbackId);
                    res.put("height", ScreenUtils2.pxToDp(total));
                    res.send(jsBridge);
                }
            } else if ("syncTotalHeight".endsWith(methodName)) {
                try {
                    int totalHeight = msg.data.optInt("totalHeight", 0);
                    contentHeight = totalHeight;
                } catch (Throwable ignore) {

                }
            } else if ("trackEvent".equals(methodName)) {
                // Without data there is no event name, so nothing is tracked.
                if (msg.data == null) {
                    return;
                }

                String event = msg.data.optString("event");
                if ("click_detail".equals(event)) {
                    // A click_detail event also schedules a scroller check before the event is
                    // sent.
                    scheduleScrollCheck();
                }
                if (TextUtils.isEmpty(event)) {
                    return;
                }
                // Each key of params is copied onto the event; click_detail events then also get
                // the news item's group, item and source ids.
                JSONObject params = msg.data.optJSONObject("params");
                TrackEvent trackEvent = TrackEvent.create(detailData.channel, event);
                if (params != null && params.length() > 0) {
                    Iterator<String> iterator = params.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        trackEvent.put(key, params.opt(key));
                    }
                }
                if ("click_detail".equals(event)) {
                    trackEvent.put("group_id", detailData.newsItem.getGroupId());
                    trackEvent.put("item_id", detailData.newsItem.getItemId());
                    trackEvent.put("group_source", detailData.newsItem.getGroupSource());
                    if (TextUtils.isEmpty(detailData.channel)) {
                        trackEvent.put("category_name", detailData.channel);
                    }
                }
                trackEvent.send();
            } else if ("getDynamicConfig".equals(methodName)) {
                // Replies with the theme colors for the expand button, nested as theme.expandBtn;
                // if building the JSON throws, no reply is sent.
                try {
                    JSONObject expandBtn = new JSONObject();
                    expandBtn.put("bgColor", ThemeManager.getInstance().getBgColor());
                    expandBtn.put("fontColor", ThemeManager.getInstance().getFontColor());

                    JSONObject theme = new JSONObject();
                    theme.put("expandBtn", expandBtn);

                    JsResponse res = JsResponse.create();
                    res.setCallbackId(msg.callbackId);
                    res.put("theme", theme);
                    res.send(jsBridge);
                } catch (Throwable ignore) {

                }
            }
        }
    };
    public DrawEventListener eventListener = new DrawEventListener() {
        @Override
        public void onDrawEvent(DrawEvent event) {
            // Only AdCallback3 events matter; the event text is compared with both ad code ids,
            // and the first match loads that slot.
            if (event instanceof AdCallback3) {
                AdCallback3 loadedEvent = (AdCallback3) event;
                if (firstAdCodeId != null && firstAdCodeId.equals(loadedEvent.getText())) {
                    loadFirstAd();
                } else if (secondAdCodeId != null && secondAdCodeId.equals(loadedEvent.getText())) {
                    loadSecondAd();
                }
                // Once both slots are shown no more ad events are needed, so the listener removes
                // itself; it is also unregistered in onDestroy.
                if (firstAdShown & secondAdShown) {
                    DrawEventCenter.getInstance().unregister(this);
                }
            }
        }
    };
    public WebListener newsWebListener = new WebListener() {
        @Override
        public void onProgressChanged(int progress) {
            super.onProgressChanged(progress);
            // Above 90 percent progress the status view is updated early instead of waiting for
            // onPageFinished, and the scroller is checked 30ms later.
            if (progress > 90 && !newsLoadFailed) {
                if (contentStatusView != null) {
                    contentStatusView.IL1Iii();
                    postScrollCheck(30);
                }
            }
        }

        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            if (!newsLoadFailed) {
                if (contentStatusView != null) {
                    contentStatusView.IL1Iii();
                }
            }
            // The scroller check is posted whether or not the load failed.
            postScrollCheck(30);
        }

        @Override
        public void onError(String url, int errorCode, String desc) {
            super.onError(url, errorCode, desc);
            // Set before the status view is updated, so any later progress or finish callback for
            // this load skips IL1Iii.
            newsLoadFailed = true;
            AdLog2.log("DPNewsDetailTextFrag", "news load error: " + errorCode + ", " + desc);
            if (contentStatusView != null) {
                contentStatusView.ILil();
            }
            postScrollCheck(30);
        }
    };
    public WebListener commentWebListener = new WebListener() {
        @Override
        public void onProgressChanged(int progress) {
            super.onProgressChanged(progress);
            // Same progress rule as the news page, applied to the comment page and its own failure
            // flag.
            if (progress > 90 && !commentLoadFailed) {
                if (commentErrorView != null) {
                    commentErrorView.IL1Iii();
                    postScrollCheck(30);
                }
            }
        }

        @Override
        public void onPageFinished(String url) {
            super.onPageFinished(url);
            if (!commentLoadFailed) {
                if (commentErrorView != null) {
                    commentErrorView.IL1Iii();
                }
            }
            postScrollCheck(30);
        }

        @Override
        public void onError(String url, int errorCode, String desc) {
            super.onError(url, errorCode, desc);
            AdLog2.log("DPNewsDetailTextFrag", "comment load error: " + errorCode + ", " + desc);
            // Only the comment flag is set; the news retry reloads comments only while this flag
            // is true.
            commentLoadFailed = true;
            if (commentErrorView != null) {
                commentErrorView.ILil();
            }
            postScrollCheck(30);
        }
    };

    @Override
    public Object getLayoutIdOrView() {
        return R.layout.ttdp_frag_detail_text;
    }

    /**
     * Scroller check with the 50ms delay used for script-driven events; page callbacks use 30ms.
     */
    public final void scheduleScrollCheck() {
        postScrollCheck(50);
    }

    /**
     * Calls IL1Iii on the scroller after delay ms; the null check covers a scroller that initView
     * has not yet found.
     */
    public final void postScrollCheck(long delay) {
        // The runnable runs on the main looper. onDestroy clears all pending checks.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollerLayout != null) {
                    scrollerLayout.IL1Iii();
                }
            }
        }, delay);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        try {
            // Any failure here, including a null detailData, leaves detailLog null and turns off
            // every enter, percent and exit report for this screen.
            detailLog = new DetailLog(detailData.channel, detailData.newsItem);
        } catch (Throwable e) {
            AdLog2.log("DPNewsDetailTextFrag", "detail log error: category or feed");
        }

        // The enter callback goes to the host listener only when logging is enabled and a listener
        // exists; it carries just the group id.
        if (detailLog != null && detailLog.isEnabled()) {
            if (detailData != null && detailData.newsParams != null && detailData.newsParams.mListener != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", detailData.newsItem.getGroupId());
                detailData.newsParams.mListener.onDPNewsDetailEnter(map);
            }
        }

        // Registered before the ad loads start, so an ad-loaded event fired by the loads below
        // reaches the listener.
        DrawEventCenter.getInstance().register(eventListener);
        prepareAdCodes();
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void onMessage(Message msg) {

    }

    @Override
    public void initView(View rootView) {
        findView(R.id.ttdp_detail_text_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            }
        });
        scrollerLayout = (DPScrollerLayout) findView(R.id.ttdp_detail_text_scroller_layout);
        contentStatusView = (DPNewsStatusView) findView(R.id.ttdp_detail_text_status);
        commentErrorView = (DPNewsStatusView) findView(R.id.ttdp_detail_text_web_comment_error);
        titleText = (TextView) findView(R.id.ttdp_detail_text_title);
        sourceText = (TextView) findView(R.id.ttdp_detail_text_source);
        newsWebView = (DPWebView) findView(R.id.ttdp_detail_text_web_news);
        commentWebView = (DPWebView) findView(R.id.ttdp_detail_text_web_comment);
        firstAdContainer = (FrameLayout) findView(R.id.ttdp_detail_text_ad1);
        secondAdContainer = (FrameLayout) findView(R.id.ttdp_detail_text_ad2);

        // Each vertical scroll keeps the larger of the stored and current visible part of the news
        // web view, counting only rects with a non-negative top, then recomputes the read percent.
        scrollerLayout.setOnVerticalScrollChangeListener(new DPScrollerLayout.I1I() {
            @Override
            public void IL1Iii(View child, int x, int y, int oldX) {
                Rect local = new Rect();
                newsWebView.getLocalVisibleRect(local);
                if (local.top >= 0) {
                    // keep the largest visible part of the news page seen so far
                    int oldHeight = visibleRect.bottom - visibleRect.top;
                    int currentHeight = local.bottom - local.top;
                    if (currentHeight > oldHeight) {
                        visibleRect = local;
                    }
                }
                updateReadPercent();
            }
        });
        // A single click on the title copies the detail url to the clipboard and shows a toast; an
        // empty url does nothing.
        titleText.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick() {
                super.onSingleClick();
                if (detailData != null) {
                    String title = detailData.getDetailUrl();
                    if (TextUtils.isEmpty(title)) {
                        return;
                    }
                    TimeFormatter2.copy(getHostContext(), title);
                    ToastUtil.showShort(getHostResources().getString(R.string.ttdp_str_copy_success));
                }
            }
        });
        // Both status views get I1I before loading starts, and the retry handlers call it again
        // before reloading.
        commentErrorView.I1I();
        commentErrorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check network and reload comments
                if (!NetworkUtil.isNetworkAvailable(getHostContext())) {
                    return;
                }
                // Clearing the flag before reloading lets the new load's progress and finish
                // callbacks update the view again.
                commentLoadFailed = false;
                commentErrorView.I1I();
                commentWebView.loadUrl(detailData.getTitle());

                // The ad loaders return at once for a slot already shown, so only slots still
                // empty try the cache again.
                loadFirstAd();
                loadSecondAd();
            }
        });
        contentStatusView.I1I();
        contentStatusView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check network and reload the news, and the comments if they failed too
                if (!NetworkUtil.isNetworkAvailable(getHostContext())) {
                    return;
                }
                newsLoadFailed = false;
                contentStatusView.I1I();
                newsWebView.loadUrl(detailData.getDetailUrl());

                // The comment page is reloaded only when it had failed, so a working comment page
                // is not reloaded.
                if (commentLoadFailed) {
                    commentLoadFailed = false;
                    commentErrorView.I1I();
                    commentWebView.loadUrl(detailData.getTitle());
                }

                loadFirstAd();
                loadSecondAd();
            }
        });
        // Texts are set and web views configured before loadUrl, so the bridge and listeners are
        // in place for the first page events.
        titleText.setText(detailData.getTitleText());
        sourceText.setText(detailData.getSourceLine());
        initWebViews();
        newsWebView.loadUrl(detailData.getDetailUrl());
        commentWebView.loadUrl(detailData.getTitle());
        loadFirstAd();
        loadSecondAd();
    }

    /**
     * Makes the first child of the container wrap its content and center itself; an empty
     * container or non-FrameLayout params throw inside the try and leave the view as it was.
     */
    public final void centerAdView(FrameLayout adContainer) {
        if (adContainer == null) {
            return;
        }
        try {
            View adView = adContainer.getChildAt(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            adView.setLayoutParams(lp);
        } catch (Throwable ignore) {

        }
    }

    // keeps the highest read percentage of the news page, clamped to 0..100
    public final void updateReadPercent() {
        // Example: a content height of 1000 at scale 2 gives 2000 and a contentHeight of 900 gives
        // 1800, so predictHeight is 2000. Before the scroller passes the web view top, a
        // visibleRect bottom of 1500 gives 75; after it, a measured height of 1200 plus a web
        // scroll of 600 gives 90.
        int outTop = scrollerLayout.getOwnScrollY();
        int predictHeight = Math.max(Math.round(newsWebView.getContentHeight() * newsWebView.getScale()),
                Float.valueOf(contentHeight * newsWebView.getScale()).intValue());
        // A zero or negative height becomes 1, so the divisions below never divide by zero.
        if (predictHeight <= 0) {
            predictHeight = 1;
        }
        int current;
        if (outTop >= 0 && outTop <= newsWebView.getTop()) {
            current = Math.round(visibleRect.bottom * 100f / predictHeight);
        } else if (outTop > newsWebView.getTop() && newsWebView.getScrollY() > 0) {
            current = Math.round((newsWebView.getMeasuredHeight() + newsWebView.getScrollY()) * 100f / predictHeight);
        } else {
            current = 0;
        }
        // Only a higher value is stored and then clamped, so scrolling back up never lowers the
        // percent.
        if (current > readPercent) {
            readPercent = current;
            if (readPercent < 0) {
                readPercent = 0;
            } else if (readPercent > 100) {
                readPercent = 100;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the open visible span, if any, before reporting, so readDuration includes the
        // time up to this pause.
        if (resumeTime > 0) {
            readDuration += (System.currentTimeMillis() - resumeTime);
            resumeTime = 0;
        }
        // detailLog decides from readPercent and readDuration whether each report is sent; both go
        // to the host listener with the group id, and the percent report also carries the percent.
        if (detailLog != null && detailLog.shouldReportPercent(readPercent)) {
            if (detailData != null && detailData.newsParams != null && detailData.newsParams.mListener != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", detailData.newsItem.getGroupId());
                map.put("percent", readPercent);
                detailData.newsParams.mListener.onDPNewsOtherA(map);
            }
        }

        if (detailLog != null && detailLog.shouldReportDuration(readDuration)) {
            if (detailData != null && detailData.newsParams != null && detailData.newsParams.mListener != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", detailData.newsItem.getGroupId());
                detailData.newsParams.mListener.onDPNewsDetailExit(map);
            }
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Example: onVisible at 1000ms and onInvisible at 6000ms add 5000ms and reset resumeTime
        // to 0, so a later onPause adds nothing more.
        if (resumeTime > 0) {
            readDuration += (System.currentTimeMillis() - resumeTime);
            resumeTime = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the percent from the current scroll position on return.
        updateReadPercent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending scroller checks are dropped first, and the bridge is disposed before the news
        // web view is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (jsBridge != null) {
            jsBridge.dispose();
        }
        DrawEventCenter.getInstance().unregister(eventListener);
        WebViewHelper.detach(getHostContext(), newsWebView);
        WebViewHelper.destroy(newsWebView);
        WebViewHelper.detach(getHostContext(), commentWebView);
        WebViewHelper.destroy(commentWebView);
        // References are dropped after destroy, so no code path may touch these web views after
        // onDestroy.
        newsWebView = null;
        commentWebView = null;
        if (firstAd != null) {
            firstAd.destroy();
            firstAd = null;
        }
        if (secondAd != null) {
            secondAd.destroy();
            secondAd = null;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // If the view becomes visible again without an onInvisible, the elapsed span is added
        // before a new one starts, so no time is lost.
        if (resumeTime > 0) {
            readDuration += (System.currentTimeMillis() - resumeTime);
        }
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Both web views get the same configurator settings, with hardware acceleration and zoom
     * turned off; only the news view gets the cache settings and the JS bridge.
     */
    public final void initWebViews() {
        WebViewConfigurator configurator = WebViewConfigurator.create(getHostActivity());
        configurator.setHardwareAccelerated(false);
        configurator.setSupportZoom(false);
        configurator.configure(newsWebView);
        WebSettings newsSettings = newsWebView.getSettings();
        if (newsSettings != null) {
            try {
                // The app cache setters are called by reflection; if any lookup or call throws,
                // the rest of the block, setCacheMode included, is skipped. 100 * 1024 * 1024 is
                // 104,857,600 bytes.
                WebSettings.class.getMethod("setAppCacheEnabled", boolean.class).invoke(newsSettings, true);
                WebSettings.class.getMethod("setAppCacheMaxSize", long.class).invoke(newsSettings, 100 * 1024 * 1024L);
                WebSettings.class.getMethod("setAppCachePath", String.class).invoke(newsSettings, CacheDirs.getWebNewsDir(AppContextProvider.getContext()).getAbsolutePath());
                newsSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } catch (Throwable ignore) {

            }
        }
        // Both clients are built around newsWebListener, which supplies the news progress, finish
        // and error handling above.
        newsWebView.setWebViewClient(new ProxyWebViewClient(newsWebListener));
        newsWebView.setWebChromeClient(new ProgressWebChromeClient(newsWebListener));
        jsBridge = JsBridge.attach(newsWebView);
        jsBridge.registerHandler(jsCallback);

        configurator = WebViewConfigurator.create(getHostActivity());
        configurator.setHardwareAccelerated(false);
        configurator.setSupportZoom(false);
        configurator.configure(commentWebView);
        commentWebView.setWebViewClient(new ProxyWebViewClient(commentWebListener));
        commentWebView.setWebChromeClient(new ProgressWebChromeClient(commentWebListener));
    }

    /**
     * Each code id is taken from the news params, registered with AdCache with the value 4 and
     * loaded; without params the field keeps its prior value, which is null on first use.
     */
    public final void prepareAdCodes() {
        if (detailData != null && detailData.newsParams != null) {
            firstAdCodeId = detailData.newsParams.mNewsFirstAdCodeId;
        }
        AdCache.getInstance().register(4, firstAdCodeId);
        AdCache.getInstance().load(firstAdCodeId, 0);

        if (detailData != null && detailData.newsParams != null) {
            secondAdCodeId = detailData.newsParams.mNewsSecondAdCodeId;
        }
        AdCache.getInstance().register(4, secondAdCodeId);
        AdCache.getInstance().load(secondAdCodeId, 0);
    }

    public final void loadSecondAd() {
        // Shows the held ad first, else the cache entry for the code id; a cache miss leaves the
        // slot empty until an ad-loaded event or a retry calls this again.
        if (secondAdShown) {
            return;
        }
        TTNativeExpressAd ad = secondAd;
        if (ad == null) {
            Object adObj = AdCache.getInstance().get(secondAdCodeId);
            if (adObj instanceof TTNativeExpressAd) {
                ad = (TTNativeExpressAd) adObj;
                secondAd = ad;
            }
        }
        if (ad != null) {
            // The flag is set before the view is added, so even an ad without a view counts as
            // shown.
            secondAdShown = true;
            View adView = ad.getExpressAdView();
            if (adView != null) {
                secondAdContainer.removeAllViews();
                secondAdContainer.addView(adView);
            }
            centerAdView(secondAdContainer);

            // Choosing a dislike option hides the whole container; cancelling does nothing.
            ad.setDislikeCallback(getHostActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    secondAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Mirrors loadSecondAd for the first slot and its container.
     */
    public final void loadFirstAd() {
        if (firstAdShown) {
            return;
        }
        TTNativeExpressAd ad = firstAd;
        if (ad == null) {
            Object adObj = AdCache.getInstance().get(firstAdCodeId);
            if (adObj instanceof TTNativeExpressAd) {
                ad = (TTNativeExpressAd) adObj;
                firstAd = ad;
            }
        }
        if (ad != null) {
            firstAdShown = true;
            View adView = ad.getExpressAdView();
            if (adView != null) {
                firstAdContainer.removeAllViews();
                firstAdContainer.addView(adView);
            }
            centerAdView(firstAdContainer);

            ad.setDislikeCallback(getHostActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    firstAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Returns this so the holder can be set in the same expression that creates the fragment.
     */
    public final NewsDetailTextFragment setDetailData(@NonNull NewsAdHolder data) {
        this.detailData = data;
        return this;
    }
}
