/*
 * Builds a non-cancelable confirmation dialog with a title, a description and two buttons. Callers
 * chain the Builder setters, then call create, which inflates the layout, binds its four text
 * views, fills in any non-empty texts and wires both buttons. Each button dismisses the dialog
 * first and then calls its listener if one is set, so the dialog is closed before either callback
 * runs. The dialog class only applies the theme, and all state lives in the Builder.
 */
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

public class ConfirmDialog3 extends Dialog {

    public static class Builder {
        public CancelListener cancelListener;
        public ConfirmListener confirmListener;
        public CharSequence desc;
        public Context context;
        public String title;
        /**
         * Passed to the dialog window's setType inside create, so changing it after create has no
         * effect on that dialog.
         */
        public int windowType = 1000;

        public TextView cancelView;
        public String cancelText;
        public TextView confirmView;
        public String confirmText;
        public TextView descView;
        public TextView titleView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(CharSequence desc) {
            this.desc = desc;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setConfirmListener(ConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public final void bindViews(View layout) {
            this.titleView = (TextView) layout.findViewById(R.id.tv_title);
            this.descView = (TextView) layout.findViewById(R.id.tv_desc);
            this.cancelView = (TextView) layout.findViewById(R.id.tv_cancel);
            this.confirmView = (TextView) layout.findViewById(R.id.tv_confirm);
        }

        /**
         * Each call inflates a fresh layout and rebinds the view fields, so the Builder's view
         * references point at the most recently created dialog.
         */
        public ConfirmDialog3 create() {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            final ConfirmDialog3 dialog = new ConfirmDialog3(this.context, R.style.dialog_3, this);
            View layout = inflater.inflate(R.layout.dialog_step_off_pressed_video, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(-1, -1));
            dialog.getWindow().setType(this.windowType);
            // Must run before the setText and listener steps below, because they dereference the
            // view fields it fills.
            bindViews(layout);
            // Null or empty texts are skipped, leaving whatever text the layout itself defines.
            if (!TextUtils.isEmpty(this.title)) {
                this.titleView.setText(this.title);
            }
            if (!TextUtils.isEmpty(this.desc)) {
                this.descView.setText(this.desc);
            }
            if (!TextUtils.isEmpty(this.cancelText)) {
                this.cancelView.setText(this.cancelText);
            }
            if (!TextUtils.isEmpty(this.confirmText)) {
                this.confirmView.setText(this.confirmText);
            }
            this.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failing dismiss is swallowed so the listener still runs, and the listener
                    // field is read at click time, so a listener set after create is still called.
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    if (Builder.this.cancelListener != null) {
                        Builder.this.cancelListener.onCancel(v);
                    }
                }
            });
            this.confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    if (Builder.this.confirmListener != null) {
                        Builder.this.confirmListener.onConfirm(v);
                    }
                }
            });
            // Back presses and outside touches cannot close the dialog, leaving the two buttons,
            // or code calling dismiss, as the ways to close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    public interface CancelListener {
        void onCancel(View view);
    }

    public interface ConfirmListener {
        void onConfirm(View view);
    }

    public ConfirmDialog3(Context context, int theme, Builder builder) {
        super(context, theme);
    }
}
