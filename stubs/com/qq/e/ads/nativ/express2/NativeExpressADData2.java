// Stand-in for the Tencent ad SDK's (GDT) NativeExpressADData2 (not served by any registry): one
// plain ad showing its slot id. render() builds the view and reports it rendered; the view reports
// its showing once attached, a tap as a click and a long press as a close.
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NativeExpressADData2 {
    private final Context context;
    private final String posId;
    private final int width;
    private final int height;
    private AdEventListener listener;
    private View adView;

    NativeExpressADData2(Context context, String posId, int width, int height) {
        this.context = context;
        this.posId = posId;
        this.width = width;
        this.height = height;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText(posId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        if (height > 0) {
            view.setMinHeight(height);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onAdClosed();
                }
                return true;
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView = view;
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView = null;
        listener = null;
    }
}
