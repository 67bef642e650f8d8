/*
 * Applies a fixed set of WebView settings in one pass, steered by public flags that callers set
 * before calling configure, either directly or through the chainable setters. configure first tags
 * the user agent and then removes several named JavaScript interfaces. It then turns on
 * JavaScript, media autoplay and mixed content, and applies the zoom, viewport, storage, file,
 * image and layer-type flags. The Context is held only weakly, and once it has been collected
 * configure stops after the user-agent step.
 */
package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewConfigurator {

    public WeakReference<Context> contextRef;
    public boolean supportZoom = true;
    public boolean useWideViewPort = true;
    public boolean domStorageEnabled = true;
    public boolean allowFileAccess = true;

    public boolean loadImages = true;
    public boolean hardwareAccelerated = true;
    public boolean skipWebViewHelper = false;


    public WebViewConfigurator(Context pContext) {
        this.contextRef = new WeakReference<>(pContext);
    }

    public static WebViewConfigurator create(Context pContext) {
        return new WebViewConfigurator(pContext);
    }

    public final void removeJsInterfaces(WebView pWebView) {
        // The removals share one try, so if one throws, the names after it are not removed and the
        // error is only logged.
        try {
            pWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            pWebView.removeJavascriptInterface("accessibility");
            pWebView.removeJavascriptInterface("accessibilityTraversal");

        } catch (Throwable throwable) {
            AdLog2.log(throwable.toString());

        }
    }

    public WebViewConfigurator setSupportZoom(boolean pSupportZoom) {
        this.supportZoom = pSupportZoom;
        return this;
    }

    public WebViewConfigurator setHardwareAccelerated(boolean pHardwareAccelerated) {
        this.hardwareAccelerated = pHardwareAccelerated;
        return this;
    }

    public final void appendUserAgent(WebView pWebView) {
        if (pWebView == null || pWebView.getSettings() == null) {
            return;
        }
        final String UA_DPSDK_TAGS = " dpsdk/1.9.0.0";
        WebSettings localSetting = pWebView.getSettings();
        String localUserAgent = localSetting.getUserAgentString();
        // A null or empty agent is replaced with an empty string, so the result is then just the
        // tag with its leading space.
        localUserAgent = TextUtils.isEmpty(localUserAgent) ? "" : localUserAgent;
        // Nothing checks for an existing tag, so each call appends it again; configuring the same
        // WebView twice leaves the tag in it twice.
        localUserAgent += UA_DPSDK_TAGS;
        localSetting.setUserAgentString(localUserAgent);

    }


    @SuppressLint("SetJavaScriptEnabled")
    public void configure(WebView pWebView) {
        appendUserAgent(pWebView);
        if (pWebView == null || contextRef.get() == null) {
            return;
        }
        this.removeJsInterfaces(pWebView);

        WebSettings localSetting = pWebView.getSettings();
        // Runs before the null check below, so a null settings object makes the call throw inside
        // configureMediaPlayback, where the error is caught and logged.
        configureMediaPlayback(localSetting);
        if (localSetting == null) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                localSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Throwable ignored) {
        }

        try {
            localSetting.setJavaScriptEnabled(true);
        } catch (Throwable ignored) {
        }
        //增加webview缩放功能
        try {
            // Built-in zoom controls are only switched on here; when zoom is off they stay at
            // whatever the WebView already had.
            if (supportZoom) {
                localSetting.setSupportZoom(true);
                localSetting.setBuiltInZoomControls(true);
            } else {
                localSetting.setSupportZoom(false);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        localSetting.setLoadWithOverviewMode(true);
        localSetting.setUseWideViewPort(useWideViewPort);
        //启用数据库，webView用数据库storage api 必须打开，否则localstorage得不到存储
        localSetting.setDomStorageEnabled(domStorageEnabled);
        localSetting.setAllowFileAccess(allowFileAccess);
        //如果是否加载图片
        localSetting.setBlockNetworkImage(!loadImages);

        try {
            // With acceleration off, the layer type is set to none from API 11. With it on,
            // hardware layers are requested only from API 16, so on API 11 to 15 an accelerated
            // view keeps its current layer type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && !hardwareAccelerated) {
                pWebView.setLayerType(View.LAYER_TYPE_NONE, null);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && hardwareAccelerated) {
                pWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            if (!skipWebViewHelper) {
                WebViewHelper.apply(pWebView);
                WebViewHelper.apply(pWebView);
            }

        } catch (Throwable ignore) {

        }

    }

    public final void configureMediaPlayback(WebSettings setting) {
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                setting.setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Throwable th) {
            AdLog2.log(th.toString());
        }
    }

}
