/*
 * A dialog that keeps its owning Activity and quietly declines to show once that activity is
 * finishing.
 */
package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;

public class ActivityDialog extends Dialog {

    public Activity activity;

    public ActivityDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    public boolean isActivityAlive() {
        return !activity.isFinishing();
    }

    @Override
    public void show() {
        // This is checked on every call, so a dialog reused after its activity finishes stays
        // hidden.
        if (isActivityAlive()) {
            super.show();
        }
    }
}
