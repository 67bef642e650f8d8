package com.ads.sdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands a content page's load progress to its WebListener.
 */
public class ProgressWebChromeClient extends WebChromeClient {

    public final WebListener listener;

    public ProgressWebChromeClient(WebListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }
}
