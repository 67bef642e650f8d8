/*
 * Callback that receives the View that was clicked.
 */
package com.ads.sdk;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
