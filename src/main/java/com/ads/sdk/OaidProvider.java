/*
 * Contract for a sized, releasable component that exposes a View and reports to a MediaPlayerBase
 * listener.
 */
package com.ads.sdk;

import android.view.View;

public interface OaidProvider {

    void setSize(int width, int height);

    View getView();

    void setListener(MediaPlayerBase listener);

    void release();
}
