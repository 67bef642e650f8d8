/*
 * Shows an update prompt with a description, an update ProgressButton and a cancel icon, sized to
 * 80% of the screen width. The description comes from UpdateManager's dialog type in the current
 * language, falling back to a string resource. Tapping update calls listener.onUpdate and locks
 * the dialog, after which updateProgress drives the button. The click handlers call the listener
 * without a null check, so setListener must come before any tap. setDescription and updateProgress
 * need onCreate to have bound the views.
 */
package com.ads.sdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrelor.word.view.ProgressButton;
import com.qz.old.phone.bell.R;

public class UpdateDialog extends Dialog {
    public TextView descriptionView;
    public UpdateDialogListener listener;
    public ProgressButton progressButton;
    public Context context;

    public boolean forceUpdate;

    public UpdateDialog(Context context, boolean forceUpdate) {
        super(context);
        this.forceUpdate = forceUpdate;
        Logger2.log("UpdateDialog", "UpdateDialog show");
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A window feature must be requested before setContentView adds content, which fixes this
        // order.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_basic_template1);
        //宽度0.8
        setDialogWidth(context);

        descriptionView = (TextView) findViewById(R.id.tv_description);
        ImageView cancel = (ImageView) findViewById(R.id.iv_cancel);
        progressButton = (ProgressButton) findViewById(R.id.btn_update);
        progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUpdate();
                // After the first tap the button stops taking clicks, and back press or outside
                // taps no longer dismiss the dialog, so onUpdate runs once per dialog.
                progressButton.setClickable(false);
                setCancelable(false);
               setCanceledOnTouchOutside(false);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cancel();
                // The listener is told first, then the dialog is cancelled, which also dismisses
                // it.
                cancel();
            }
        });

        UpdateManager.getInstance().getUpdateInfo().getIconUrl();
        String updateTitle = UpdateManager.getInstance().getDialogType().getDescription(LocaleHelper.getLanguage());
        if (TextUtils.isEmpty(updateTitle)) {
            updateTitle = getContext().getString(R.string.new_version_dialog);
        }

        descriptionView.setText(updateTitle);
        // The cancel icon is visible only when forceUpdate is true.
        if (!forceUpdate) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }

        // With forceUpdate false, back press and outside taps are also disabled, leaving the
        // update button as the only control.
        if (!forceUpdate) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    public final void setDialogWidth(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        // For a 1080-pixel-wide screen this gives 864 pixels; the height wraps the content.
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.8f);
        param.width = width;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        param.gravity = Gravity.CENTER;
        window.setAttributes(param);
    }

    public void setDescription(String info) {
        descriptionView.setText(info);
    }


    public void updateProgress(int progress) {
        progressButton.setProgress(progress);
        // Each progress update also resets the button label to the fixed downloading text.
        progressButton.setProgressText("下载中",true);
    }

    public interface UpdateDialogListener {
        void onUpdate();
        void cancel();
    }
}
