// Stand-in for the ByteDance content (DP) SDK's full screen title layer (not served by any
// registry): the video's title at the top, in full screen only.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

public class FullScreenTitleLayer extends DPLayer {

    private final TextView title;

    public FullScreenTitleLayer(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setVisibility(GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void onPlayerEvent(int event, long value) {
        if (event == DPPlayerView.EVENT_FULL_SCREEN) {
            setVisibility(VISIBLE);
        } else if (event == DPPlayerView.EVENT_NORMAL_SCREEN) {
            setVisibility(GONE);
        }
    }
}
