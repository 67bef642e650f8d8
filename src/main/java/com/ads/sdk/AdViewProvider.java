/*
 * Contract for objects that supply an ad View and release it through destroy.
 */
package com.ads.sdk;

import android.view.View;

public interface AdViewProvider {

    View getAdView();

    void destroy();

}
