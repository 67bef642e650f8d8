/*
 * A loading dialog that, once shown, animates a spinner icon and a "please wait" label with
 * cycling dots on the main thread. show() creates a main-looper Handler and posts two
 * self-rescheduling runnables; dismiss() clears that handler's queue and sets it to null, which
 * ends both loops. onCreate() computes a window size of 80% of the display width and 30% of its
 * height when the context is an Activity.
 */
package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qz.old.phone.bell.R;

public class LoadingDialog3 extends Dialog {

    public Handler handler;
    public TextView textView;
    public ImageView iconView;

    public String loadingText = "请稍后";
    /**
     * tick is the spinner step, kept between 0 and 11; dotIndex only grows, and only its value mod
     * 4 is used.
     */
    public int tick = 0;
    public int dotIndex = 0;
    public Context context;

    public LoadingDialog3(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void dismiss() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        Display display = null;
        Window window = getWindow();
        if (context instanceof Activity) {
            display = ((Activity) context).getWindowManager().getDefaultDisplay();
        }

        // Without an Activity context there is no display to measure, so no size is computed.
        if (display == null || window == null) {
            Log.d("LoadingDialog", "display == null || window == null ");
        } else {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a 1080x2340 display gives a height of 702 and a width of 864 pixels,
            // written into the attributes object from getAttributes().
            lp.height = (int) (display.getHeight() * 0.3);
            lp.width = (int) (display.getWidth() * 0.8);
        }

        initViews();
    }

    public final void initViews() {
        iconView = findViewById(R.id.iv_loading);
        textView = findViewById(R.id.tv_loading);
    }

    @Override
    public void show() {
        super.show();

        // A fresh Handler is made on every show, since dismiss() leaves the field null; both loops
        // read this field to decide whether to repost.
        handler = new Handler(Looper.getMainLooper());
        startTextAnimation();
    }

    public final void startTextAnimation() {
        handler.post(rotateTask);

        Runnable updateTextRunnable = new Runnable() {
            @Override
            public void run() {
                dotIndex++;

                // The label cycles every second through four states: dotIndex 1 gives one dot, 2
                // two dots, 3 three dots, and 4 no dots again.
                switch (dotIndex % 4) {
                    case 0:
                        loadingText = "请稍后";
                        break;
                    case 1:
                        loadingText = "请稍后.";
                        break;
                    case 2:
                        loadingText = "请稍后..";
                        break;
                    case 3:
                        loadingText = "请稍后...";
                        break;
                    default:
                        break;
                }
                textView.setText(loadingText);

                if (handler == null) {
                    return;
                }
                // dismiss后handler为null，停止循环
                handler.postDelayed(this, 1000);
            }
        };
        // 启动定时更新
        handler.post(updateTextRunnable);


    }

    // 定义一个Runnable，用于旋转
    public Runnable rotateTask = new Runnable() {
        @Override
        public void run() {
            // tick wraps from 11 back to 0, so the angle stays between 0 and 330 degrees.
            tick++;
            tick %= 12;

            // 设置图标旋转角度
            iconView.setPivotX(iconView.getWidth() / 2);
            iconView.setPivotY(iconView.getHeight() / 2);
            // Twelve steps of 30 degrees make a full turn, so with the 84 ms delay one turn takes
            // about a second (12 x 84 = 1008 ms); the pivot is reset each frame to the icon's
            // current centre.
            iconView.setRotation(tick * 30);

            if (handler == null) {
                return;
            }
            // dismiss后handler为null，停止循环
            handler.postDelayed(this, 84);
        }
    };
}
