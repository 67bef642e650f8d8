/*
 * Copies four views of ActiveGamePageActivity, found in a source view, into the activity's fields,
 * and clears those fields again on unbind. The constructor must run before unbind. unbind works
 * only once, because the second call finds target already null and throws.
 */
package com.cyrelor.word.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ads.sdk.ViewFinder;
import com.qz.old.phone.bell.R;

public class ActiveGamePageActivity_ViewBinding implements Unbinder {

    public ActiveGamePageActivity target;

    @UiThread
    public ActiveGamePageActivity_ViewBinding(ActiveGamePageActivity target, View source) {
        this.target = target;

        // Each lookup names the field it fills, and each view must exist in the source view,
        // because the finder is the required variant.
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.active_game_toolbar_title_tv, "field 'tvTitle'", TextView.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.active_game_toolbar_report, "field 'toolbar'", Toolbar.class);
        target.bannerMiddle = ViewFinder.findRequiredViewAsType(source, R.id.active_game_active_bannerMiddle, "field 'bannerMiddle'", FrameLayout.class);
        target.bannerBottom = ViewFinder.findRequiredViewAsType(source, R.id.active_game_active_bannerBottom, "field 'bannerBottom'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveGamePageActivity target = this.target;
        // The target is nulled before its fields are cleared, so a repeated unbind throws
        // IllegalStateException instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.bannerMiddle = null;
        target.bannerBottom = null;
    }
}
