package com.ads.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrelor.word.view.CountDownView;
import com.qz.old.phone.bell.R;

/**
 * Full-screen overlay added straight to the WindowManager through the application context. One
 * shared instance is created on the first getInstance call.
 */
public class WindowDialog {

    public LinearLayout cleaningView;
    public LinearLayout topLayout;
    public CountDownView countDownView;
    public LinearLayout leftLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView contentView;
    public TextView centerContentView;
    public TextView optimizeButton;
    public DialogListener listener;
    public boolean showing;
    public ImageView cancelButton;
    public WindowManager windowManager;
    public boolean animateHide;
    public View rootView;
    public ImageView topIconView;
    public FrameLayout customView;

    public final void showWindow() {
        // When countDown is on, the countdown replaces the cancel button. When it finishes, it
        // acts like a press of the optimize button.
        if (BoosterConfig.getInstance().getWindowDialog().countDown) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.setCountFrom(BoosterConfig.getInstance().getWindowDialog().countDownTime);
            cancelButton.setVisibility(View.GONE);
        } else {
            countDownView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
        }
        // Undoes what an earlier animated hide left behind, where the cleaning view replaced the
        // optimize button.
        optimizeButton.setVisibility(View.VISIBLE);
        cleaningView.setVisibility(View.GONE);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // TYPE_TOAST is used from KitKat through N, TYPE_PHONE before KitKat, and above N the
        // overlay type, the only one Android 8+ lets an app add (TYPE_PHONE is refused there).
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                WindowManager.LayoutParams.TYPE_TOAST :
                WindowManager.LayoutParams.TYPE_PHONE;
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath. The window still takes
        // touches because it fills the screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.gravity = Gravity.CENTER;

        // A failing addView is ignored, but show() still sets showing, so further show() calls
        // return false until dismiss().
        try{
            windowManager.addView(rootView, layoutParams);
        }catch (Exception e){
        }
    }

    public interface DialogListener {
        void onConfirm();
        void onDismiss();
    }

    public static WindowDialog getInstance() {
        return WindowDialog.InstanceHolder.getInstance();
    }
    /**
     * The holder delays construction until first use, when AppContext must already be able to give
     * a context.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static WindowDialog instance = new WindowDialog();

        public static WindowDialog getInstance() {
            return instance;
        }
    }

    public WindowDialog() {
        windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflate = LayoutInflater.from(AppContext.getContext());
        rootView = inflate.inflate(R.layout.layout_window_dialog, null);
        bindViews(rootView);
        // A tap on the background counts as a confirm only when touchOutside is configured.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BoosterConfig.getInstance().getWindowDialog().touchOutside) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }
        });
        countDownView.setOnCompleteListener(new CountDownView.OnCompleteListener() {
            @Override
            public void onComplete() {
                hideWithAnimation();
            }
        });
    }

    /**
     * setTitle and setCustomView each switch to their own layout, so whichever is called last
     * decides what is shown.
     */
    public WindowDialog setTitle(int title) {
        titleView.setText(title);
        leftLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        customView.setVisibility(View.GONE);
        return this;
    }

    public final void bindViews(View v) {
        cancelButton = (ImageView)  v.findViewById(R.id.btn_alert_cancel);
        countDownView = v.findViewById(R.id.countDownView);
        leftLayout = v.findViewById(R.id.leftLayout);
        // This id comes from com.zyt.mediation.ks.R, not from this app's R.
        iconView = (ImageView)  v.findViewById(com.zyt.mediation.ks.R.id.iconView);
        titleView = (TextView) v.findViewById(R.id.titleView);
        contentView = (TextView)  v.findViewById(R.id.contentView);
        topLayout = (LinearLayout) v.findViewById(R.id.topLayout);
        topIconView = v.findViewById(R.id.topIconView);
        centerContentView = v.findViewById(R.id.centerContentView);
        customView = v.findViewById(R.id.customView);
        optimizeButton = (TextView) v.findViewById(R.id.btn_alert_optimize);
        cleaningView = v.findViewById(R.id.cleaningView);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Synchronized with dismiss() so the showing flag and adding or removing the window do not
     * interleave.
     */
    public synchronized boolean show() {
        if (showing) {
            return false;
        }
        showWindow();
        showing = true;
        return true;
    }

    public WindowDialog setCustomView(View customView) {
        this.customView.removeAllViews();
        this.customView.addView(customView);
        this.customView.setVisibility(View.VISIBLE);
        this.topLayout.setVisibility(View.GONE);
        this.leftLayout.setVisibility(View.GONE);
        return this;
    }

    /**
     * With animateHide on, the window stays up showing the cleaning view and only dismiss()
     * removes it. onDismiss fires at once, before the animation ends.
     */
    public final void hideWithAnimation() {
        if (animateHide) {
            ViewCompat.animate(optimizeButton).alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    optimizeButton.setVisibility(View.GONE);
                    cleaningView.setVisibility(View.VISIBLE);
                }
            }).start();
        } else {
            dismiss();
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }
    public WindowDialog setOptimizeText(int res) {
        optimizeButton.setText(AppContext.getContext().getResources().getText(res));
        return this;
    }

    public WindowDialog setContent(String content) {
        contentView.setText(content);
        centerContentView.setText(content);
        return this;
    }

    public WindowDialog setIcon(int icon) {
        iconView.setImageResource(icon);
        topIconView.setImageResource(icon);
        return this;
    }

    /**
     * The cancel and optimize click handlers are installed only here. Before this call those
     * buttons react to nothing.
     */
    public WindowDialog setListener(DialogListener listener) {
        this.listener = listener;
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (WindowDialog.this.listener != null) {
                    WindowDialog.this.listener.onConfirm();
                }
            }
        });
        optimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideWithAnimation();
            }
        });
        return this;
    }

    /**
     * removeView errors, for example when the view is not attached, are ignored, so dismiss() can
     * be called again safely.
     */
    public synchronized void dismiss() {
        if (windowManager != null) {
            try {
                windowManager.removeView(rootView);
            }catch (Exception e) {}
        }
        showing = false;
    }
}
