/*
 * Binds FeedBackActivity's toolbar and two EditText fields, and gives btn_commit a listener that
 * forwards clicks to onViewClicked. The button is kept in a field so unbind can detach that
 * listener. unbind clears every binding and throws if called a second time.
 */
package com.cyrelor.word.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.ads.sdk.OnViewClickListener;
import com.ads.sdk.ViewFinder;
import com.qz.old.phone.bell.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    public FeedBackActivity target;
    /**
     * Holds the commit button so unbind can remove its listener; it is null after unbind.
     */
    public View view2131230894;

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mFb_text = ViewFinder.findRequiredViewAsType(source, R.id.fb_text, "field 'mFb_text'", EditText.class);
        target.tv_wx = ViewFinder.findRequiredViewAsType(source, R.id.wx_text, "field 'tv_wx'", EditText.class);
        // Uses findRequiredView, not the typed variant, because only a plain View is needed to
        // attach the click handler.
        view = ViewFinder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        view2131230894 = view;
        // The listener reaches the activity through the final constructor parameter, so it keeps
        // working even after the target field is cleared.
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mFb_text = null;
        target.tv_wx = null;

        // Detaching the listener drops the button's reference to the activity before the field is
        // cleared.
        view2131230894.setOnClickListener(null);
        view2131230894 = null;
    }
}
