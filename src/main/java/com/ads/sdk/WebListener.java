package com.ads.sdk;

/**
 * Told how a content page's web view loads: progress, finish, error.
 */
public abstract class WebListener {
    public void onProgressChanged(int progress) {
    }

    public void onPageFinished(String url) {
    }

    public void onError(String url, int errorCode, String description) {
    }
}
