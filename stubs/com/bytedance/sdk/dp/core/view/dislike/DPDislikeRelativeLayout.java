// Stand-in for the ByteDance content (DP) SDK's dislike panel layout (not served by any registry):
// a panel that runs its callback when the user has chosen to dislike.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DPDislikeRelativeLayout extends RelativeLayout {

    // the dislike chosen
    public interface IL1Iii {
        void call();
    }

    protected IL1Iii callback;

    public DPDislikeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(IL1Iii callback) {
        this.callback = callback;
    }

    public void IL1Iii() {
        if (callback != null) {
            callback.call();
        }
    }
}
