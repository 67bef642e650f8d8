// Stand-in for the ByteDance content (DP) SDK's progress layer (not served by any registry): a
// thin bar of the played share along the video's bottom.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

public class BottomProgressLayer extends DPLayer {

    private final ProgressBar bar;

    public BottomProgressLayer(Context context) {
        super(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(1000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 6, Gravity.BOTTOM));
    }

    @Override
    public void onPlayerEvent(int event, long value) {
        if (event == DPPlayerView.EVENT_PROGRESS && player != null && player.getDuration() > 0) {
            bar.setProgress((int) (value * 1000 / player.getDuration()));
        }
    }
}
