package com.ads.sdk;

import android.content.Context;

/**
 * The one "please wait" dialog on screen at a time: show replaces any earlier one, dismiss closes
 * it.
 */
public final class LoadingDialog {

    public static LoadingDialog3 dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new LoadingDialog3(context);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
