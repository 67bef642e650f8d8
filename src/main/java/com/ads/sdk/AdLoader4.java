package com.ads.sdk;

import android.content.Context;

/**
 * Loader set up through init with a context, a listener and a long value, then run by start.
 */
public interface AdLoader4 {
    void init(Context context, ResponseListener listener, long backgroundCallback);
    void start();
}
