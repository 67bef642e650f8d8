package com.ads.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.cyrelor.word.bean.GoldParameterHelper;

/**
 * The "coins received" dialog; one at a time.
 */
public final class GoldDialogHelper {

    public static Dialog dialog;

    public interface OnGoldDialogListener {
        void onDismiss();
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void show(Activity activity, GoldParameterHelper parameter, final OnGoldDialogListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage("恭喜获得" + parameter.coinCount + "金币")
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog = null;
                listener.onDismiss();
            }
        });
        dialog.show();
    }
}
