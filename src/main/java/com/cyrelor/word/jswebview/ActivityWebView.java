package com.cyrelor.word.jswebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the app's web pages whose script asks for ads through AdWebBridge; the bridge
 * puts a page's ad container in the web view's parent.
 */
public class ActivityWebView extends WebView {

    public ActivityWebView(Context context) {
        super(context);
    }

    public ActivityWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
