/*
 * Empty WebViewClient subclass that keeps all of the platform's default WebView handling.
 */
package com.ads.sdk;

import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
}
