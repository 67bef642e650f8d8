// Stand-in for the ByteDance content (DP) SDK's error view (not served by any registry): a
// "load failed" message with a retry button over the page, shown or hidden by IL1Iii(boolean).
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;

public class DPErrorView extends FrameLayout {

    private final View retry;

    public DPErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ttdp_view_error, this, true);
        retry = findViewById(R.id.ttdp_error_retry);
        setVisibility(GONE);
        setClickable(true);
    }

    public void IL1Iii(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }
}
