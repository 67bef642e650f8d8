/*
 * A WebView configured for JavaScript content that exchanges calls with its page in both
 * directions. The constructor applies the settings and clients. attachFragment must run before
 * page messages can be delivered, since it creates the handler and registers the bridge under the
 * name android. Page scripts call showInterface with a JSON string, which is unpacked into a
 * Message for the handler. Java calls back into the page through invokeScript, which posts a
 * javascript: URL load to the view. destroy clears the handler first so that late bridge calls are
 * dropped.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrelor.word.jswebview.ActivityWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class HiddenWebView extends ActivityWebView {

  public WebMessageHandler messageHandler;

  public HiddenWebView(Context context) {
    super(context);
    init();
  }

  private void callJavascript(String methodName, String params) {
    // For methodName foo and params {"a":1}, this builds javascript:foo({"a":1}); params is
    // inserted verbatim, so it must already be valid script.
    String methodCall = String.format("javascript:%s(%s)", methodName, params);
    this.loadUrl(methodCall);
  }

  public final void configureClients() {
    setVerticalScrollBarEnabled(false);
    setHorizontalScrollBarEnabled(false);
    AdWebViewClient webViewClient = new AdWebViewClient();
    setWebViewClient(webViewClient);
    setWebChromeClient(new LogChromeClient());
  }

  public void init() {
    configureSettings();
    configureClients();
  }

  public void attachFragment(Fragment fragment) {
    // Until this runs, messageHandler is null and showInterface silently discards every page
    // message.
    messageHandler = new WebMessageHandler(fragment, this);
    JsBridge bridge = new JsBridge();
    addJavascriptInterface(bridge, "android");
  }

  public void invokeScript(final String method, final String params) {
    try {
      // The load is posted to the view's own message queue so that callers off the UI thread can
      // use this method.
      post(new Runnable() {
        @Override
        public void run() {
          callJavascript(method, params);
        }
      });
    } catch (Exception e) {
      EventBus.logError(e.getMessage());
    }
  }

  public final void configureSettings() {
    WebSettings settings = getSettings();
    // The mixed content mode and the debugging switch require API 21, so older devices keep their
    // defaults.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      WebView.setWebContentsDebuggingEnabled(false);
    }
    settings.setJavaScriptEnabled(true);
    settings.setTextZoom(100);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(false);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setDefaultTextEncodingName("UTF-8");
    settings.setAllowContentAccess(true);
    settings.setAllowFileAccess(true);
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setAllowUniversalAccessFromFileURLs(false);
    settings.setBlockNetworkImage(false);
    settings.setDomStorageEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    // The fixed tag is appended directly to the default user agent, with no separator.
    settings.setUserAgentString(getSettings().getUserAgentString() + "bxnative-1.4.2.2");
    settings.setLoadsImagesAutomatically(true);
  }

  @Override
  public void destroy() {

    // Pending messages are removed and the handler is cleared first, so bridge calls that arrive
    // during teardown find null and return.
    if (messageHandler != null) {
      messageHandler.removeCallbacksAndMessages(null);
      messageHandler = null;
    }
    stopLoading();
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(false);
    clearHistory();
    clearView();
    removeAllViews();
    super.destroy();
  }

  public class JsBridge {

    /**
     * Expects JSON such as {"method":"m","callback":"cb","params":"p"}; a missing method throws a
     * JSONException, which is caught, while an absent or null callback or params becomes an empty
     * string.
     */
    @JavascriptInterface
    public void showInterface(String message) {
      try {
        if (TextUtils.isEmpty(message)) {
          return;
        }
        JSONObject jsonObject = new JSONObject(message);
        String method = jsonObject.getString("method");
        String callback = "";
        if (!jsonObject.isNull("callback")) {
          callback = jsonObject.getString("callback");
        }
        String parameters = "";
        if (!jsonObject.isNull("params")) {
          parameters = jsonObject.getString("params");
        }
        // The field is read once into a local so that a concurrent destroy cannot null it between
        // the check and the send.
        Handler handler = messageHandler;
        if (handler == null) {
          return;
        }
        Message msg = Message.obtain();
        Bundle data = new Bundle();
        data.putString("method", method);
        data.putString("params", parameters);
        data.putString("callback", callback);
        msg.setData(data);
        handler.sendMessage(msg);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public static class LogChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      super.onConsoleMessage(consoleMessage);
      EventBus.debugLog(consoleMessage.message());
      // Returning false keeps the default console handling after the message has been logged.
      return false;
    }
  }

  public static class AdWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // The view is made visible only once a page has finished loading.
      view.setVisibility(VISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      EventBus.debugLog("XwebView", " : --------" + url);
      // Any URL that starts with http, which includes https, is reloaded in this same view; other
      // schemes go to IntentLauncher. True is returned on every path, so the WebView never
      // navigates on its own.
      if (url.startsWith("http") || url.startsWith("https")) {
        view.loadUrl(url);
      } else if (IntentLauncher.launch(view.getContext(), url)) {
        return true;
      }
      return true;
    }
  }
}
