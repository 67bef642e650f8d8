// Stand-in for the ByteDance content (DP) SDK's news list error view (not served by any registry):
// "no network" with a retry button.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.R;

public class DPNewsErrorView extends FrameLayout {

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ttdp_view_error, this, true);
        setClickable(true);
    }

    public void setRetryListener(OnClickListener listener) {
        findViewById(R.id.ttdp_error_retry).setOnClickListener(listener);
    }
}
