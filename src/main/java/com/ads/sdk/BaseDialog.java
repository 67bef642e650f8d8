/*
 * Base for custom dialogs: the constructor loads the entry animation, builds the styled Dialog,
 * then calls initView so the subclass can fill in view and window.
 */
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.qz.old.phone.bell.R;

public abstract class BaseDialog {

    public Dialog dialog;
    public Context context;

    public View view;
    public Window window;
    public AnimationSet inAnimation;

    public BaseDialog(Context context) {
        this.context = context;
        inAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.modal_in);
        dialog = new Dialog(context, R.style.dialog);
        // initView runs inside this constructor, before the subclass constructor body, so subclass
        // fields assigned there are not yet set.
        initView();
    }

    public abstract void initView();

    public void dismiss() {
        if (view != null) {
            view.clearAnimation();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog == null)
            return;
        else
            dialog.setCancelable(cancelable);
    }
}
