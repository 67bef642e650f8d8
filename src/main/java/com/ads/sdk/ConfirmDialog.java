package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

/**
 * The "leave now?" dialog of the cleaning screens: an icon, a message in simple HTML (coloured
 * parts) and two buttons. Continue keeps the user on the screen, leave gives up.
 */
public class ConfirmDialog {

    public interface DialogConfirmListener {
        void onConfirm();
    }

    public interface DialogCancelListener {
        void onCancel();
    }

    /**
     * Each button closes the dialog before its listener runs. Back closes it like continue, but
     * without calling a listener. Nothing is shown for an activity that is going away.
     */
    public static void show(Activity activity, int iconRes, String message,
                              final DialogConfirmListener confirmListener,
                              final DialogCancelListener cancelListener) {
        if (ActivityUtil.isActivityInvalid(activity)) {
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_confirm);
        ((ImageView) dialog.findViewById(R.id.confirm_icon)).setImageResource(iconRes);
        ((TextView) dialog.findViewById(R.id.confirm_message)).setText(Html.fromHtml(message));
        dialog.findViewById(R.id.confirm_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        dialog.findViewById(R.id.confirm_leave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
