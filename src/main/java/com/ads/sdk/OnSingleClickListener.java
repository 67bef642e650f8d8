package com.ads.sdk;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click per half second; faster repeats are dropped.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    public long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < 500 && lastClick != 0) {
            return;
        }
        lastClick = now;
        onSingleClick();
    }

    public void onSingleClick() {
    }
}
