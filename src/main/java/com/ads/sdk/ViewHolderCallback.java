package com.ads.sdk;

/**
 * A list row's holder told when it is bound and when it is recycled.
 */
public interface ViewHolderCallback {
    void onBind();

    void onRecycle();
}
