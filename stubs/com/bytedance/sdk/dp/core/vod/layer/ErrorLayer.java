// Stand-in for the ByteDance content (DP) SDK's error layer (not served by any registry): over a
// failed video a retry button, over an ended one a replay button.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

public class ErrorLayer extends DPLayer {

    private final TextView retry;
    private final TextView replay;

    public ErrorLayer(Context context) {
        super(context);
        retry = text(context, "加载失败，点击重试");
        replay = text(context, "重播");
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retry.setVisibility(GONE);
        replay.setVisibility(GONE);
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    public void setOnClickRetry(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }

    public void setOnClickRePlay(OnClickListener listener) {
        replay.setOnClickListener(listener);
    }

    @Override
    public void onPlayerEvent(int event, long value) {
        if (event == DPPlayerView.EVENT_ERROR) {
            retry.setVisibility(VISIBLE);
            replay.setVisibility(GONE);
        } else if (event == DPPlayerView.EVENT_COMPLETE) {
            replay.setVisibility(VISIBLE);
            retry.setVisibility(GONE);
        } else if (event == DPPlayerView.EVENT_PLAY) {
            retry.setVisibility(GONE);
            replay.setVisibility(GONE);
        }
    }
}
