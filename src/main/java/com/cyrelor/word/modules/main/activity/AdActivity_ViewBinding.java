/*
 * Puts AdActivity's ad container into frameLayout and clears it on unbind. A second unbind throws
 * IllegalStateException, because target is already null.
 */
package com.cyrelor.word.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.ads.sdk.ViewFinder;
import com.qz.old.phone.bell.R;

public class AdActivity_ViewBinding implements Unbinder {
    public AdActivity target;

    @UiThread
    public AdActivity_ViewBinding(AdActivity adActivity, View view) {
        this.target = adActivity;
        // Looks up fl_ad_group, the same id named by the @BindView on AdActivity.frameLayout.
        adActivity.frameLayout = ViewFinder.findRequiredViewAsType(view, R.id.fl_ad_group, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdActivity adActivity = this.target;
        if (adActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        adActivity.frameLayout = null;
    }
}
