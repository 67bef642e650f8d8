// Stand-in for the ByteDance content (DP) SDK's web view (not served by any registry): the web
// view of the detail pages (article and comments).
package com.bytedance.sdk.dp.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DPWebView extends WebView {

    public DPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
