package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The bridge between a content page's script and the app: the page calls
 * window.DPBridge.call(method, json); answers go back to window.DPBridge_callback(id, json).
 * Calls reach the handler on the main thread.
 */
public class JsBridge {

    public static final String NAME = "DPBridge";

    public WebView webView;
    public JsCallHandler handler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static JsBridge attach(WebView webView) {
        JsBridge bridge = new JsBridge();
        bridge.webView = webView;
        webView.addJavascriptInterface(bridge, NAME);
        return bridge;
    }

    public void registerHandler(JsCallHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void call(final String method, final String params) {
        final JsMessage msg = JsMessage.parse(params);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.handle(method, msg);
                }
            }
        });
    }

    public void callback(final String callbackId, final JSONObject data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript("window." + NAME + "_callback && window." + NAME + "_callback("
                            + JSONObject.quote(callbackId) + "," + data + ")", null);
                }
            }
        });
    }

    public void dispose() {
        if (webView != null) {
            webView.removeJavascriptInterface(NAME);
        }
        webView = null;
        handler = null;
    }
}
