package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Brings a page's bridge calls (they arrive on the WebView's JavaScript thread) to the main thread
 * and hands them to the campaign fragment that hosts the page. Calls that arrive after the
 * fragment has gone are dropped.
 */
public class WebMessageHandler extends Handler {

    public final WeakReference<Fragment> fragmentRef;
    public final HiddenWebView webView;

    public WebMessageHandler(Fragment fragment, HiddenWebView webView) {
        super(Looper.getMainLooper());
        this.fragmentRef = new WeakReference<>(fragment);
        this.webView = webView;
    }

    @Override
    public void handleMessage(Message msg) {
        Fragment fragment = fragmentRef.get();
        if (fragment instanceof CampaignFragment) {
            ((CampaignFragment) fragment).onPageCall(msg.getData().getString("method"),
                    msg.getData().getString("params"), msg.getData().getString("callback"));
        }
    }
}
