// Stand-in for the ByteDance content (DP) SDK's detail status view (not served by any registry):
// over a detail page's web view, a spinner while it loads (I1I), nothing once loaded (IL1Iii) and
// an error with retry when it failed (ILil).
package com.bytedance.sdk.dp.core.bunewsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bytedance.sdk.dp.R;

public class DPNewsStatusView extends FrameLayout {

    private final ProgressBar loading;
    private final View error;

    public DPNewsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        error = LayoutInflater.from(context).inflate(R.layout.ttdp_view_error, this, false);
        addView(error);
    }

    // loading
    public void I1I() {
        setVisibility(VISIBLE);
        loading.setVisibility(VISIBLE);
        error.setVisibility(GONE);
    }

    // loaded
    public void IL1Iii() {
        setVisibility(GONE);
    }

    // failed
    public void ILil() {
        setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        error.setVisibility(VISIBLE);
    }

    public void setRetryListener(OnClickListener listener) {
        error.findViewById(R.id.ttdp_error_retry).setOnClickListener(listener);
    }
}
