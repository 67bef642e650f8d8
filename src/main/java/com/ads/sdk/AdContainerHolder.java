package com.ads.sdk;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The container a web page's in-page ad goes in (AdWebBridge makes it, AdLoader fills it); the
 * latest one, while its page lives.
 */
public class AdContainerHolder {

    public static final AdContainerHolder INSTANCE = new AdContainerHolder();

    public WeakReference<ViewGroup> container;

    public static AdContainerHolder getInstance() {
        return INSTANCE;
    }

    public void setContainer(ViewGroup container) {
        this.container = new WeakReference<>(container);
    }

    public ViewGroup getContainer() {
        return container == null ? null : container.get();
    }
}
