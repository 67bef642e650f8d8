package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

/**
 * A one-button explanation dialog (e.g. why a permission is asked for): icon, title, message and
 * a button. The button closes it and confirms; closing it any other way (back) only dismisses.
 */
public class DialogHelper {

    public interface DialogListener {
        void onDismiss();

        void onConfirm();
    }

    public static class DialogBuilder {
        public final Context context;
        public int titleRes;
        public int buttonTextRes;
        public int messageRes;
        public int iconRes;
        public DialogListener listener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public DialogBuilder setButtonText(int buttonTextRes) {
            this.buttonTextRes = buttonTextRes;
            return this;
        }

        public DialogBuilder setMessage(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public DialogBuilder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public DialogBuilder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context, R.style.dialog);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            root.setBackgroundColor(ContextCompat.getColor(context, R.color.card_background));
            int padding = dp(20);
            root.setPadding(padding, padding, padding, padding);
            if (iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconRes);
                root.addView(icon, new LinearLayout.LayoutParams(dp(56), dp(56)));
            }
            if (titleRes != 0) {
                root.addView(text(titleRes, 18, R.color.text_main));
            }
            if (messageRes != 0) {
                root.addView(text(messageRes, 14, R.color.text_second));
            }
            TextView button = text(buttonTextRes, 16, android.R.color.white);
            button.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_primary));
            button.setPadding(dp(24), dp(10), dp(24), dp(10));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogListener target = listener;
                    listener = null;
                    dialog.dismiss();
                    if (target != null) {
                        target.onConfirm();
                    }
                }
            });
            root.addView(button);
            dialog.setContentView(root);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
            return dialog;
        }

        public final TextView text(int textRes, int sizeSp, int colorRes) {
            TextView view = new TextView(context);
            if (textRes != 0) {
                view.setText(textRes);
            }
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setTextColor(ContextCompat.getColor(context, colorRes));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, dp(8), 0, dp(8));
            return view;
        }

        public final int dp(int value) {
            return DisplayUtils.dp2px(context, value);
        }
    }
}
