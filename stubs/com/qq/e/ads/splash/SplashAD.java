// Stand-in for the Tencent ad SDK's (GDT) SplashAD (not served by any registry): fetchAndShowIn()
// answers on the main thread with a plain full-screen ad (the word 广告, the slot id, a skip
// button) put in the container: loaded, presented and exposed, then a five-second countdown
// (onADTick each second) to onADDismissed; the skip button dismisses at once, a tap is a click.
// An empty slot id gets onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView skip;
    private long remaining = 5000;
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (dismissed) {
                return;
            }
            if (remaining <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(remaining);
            skip.setText("跳过 " + (remaining / 1000));
            remaining -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(4001, "no ad for an empty slot id"));
                    return;
                }
                listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
                container.removeAllViews();
                container.addView(createView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                tick.run();
            }
        });
    }

    private View createView() {
        FrameLayout view = new FrameLayout(activity);
        TextView face = new TextView(activity);
        face.setText("广告\n" + posId);
        face.setGravity(Gravity.CENTER);
        face.setBackgroundColor(Color.LTGRAY);
        face.setTextColor(Color.DKGRAY);
        face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        view.addView(face, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skip = new TextView(activity);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return view;
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            handler.removeCallbacks(tick);
            listener.onADDismissed();
        }
    }
}
