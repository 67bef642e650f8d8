package com.ads.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A content page's web view: its long press taken (no selection menu over the page), and at its
 * end taken out of its screen and destroyed so it holds nothing of it.
 */
public final class WebViewHelper {

    public static void apply(WebView webView) {
        if (webView != null) {
            ScreenUtils2.enableLongClick(webView);
        }
    }

    public static void detach(Context context, WebView webView) {
        if (webView != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    public static void destroy(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable ignored) {
        }
    }
}
