// Stand-in for the Tencent ad SDK's (GDT) UnifiedBannerView (not served by any registry): loadAD()
// fills the view on the main thread with a plain banner showing the slot id and reports it
// received, then shown once the view is on screen; a tap reports a click, a long press closes it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    listener.onNoAD(new AdError(5004, "no ad for an empty slot id"));
                    return;
                }
                TextView banner = new TextView(getContext());
                banner.setText(posId);
                banner.setGravity(Gravity.CENTER);
                banner.setBackgroundColor(Color.LTGRAY);
                banner.setTextColor(Color.DKGRAY);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                banner.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        removeAllViews();
                        listener.onADClosed();
                        return true;
                    }
                });
                removeAllViews();
                addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                listener.onADReceive();
                if (isAttachedToWindow()) {
                    listener.onADExposure();
                }
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
