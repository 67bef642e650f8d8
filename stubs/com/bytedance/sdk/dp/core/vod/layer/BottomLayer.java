// Stand-in for the ByteDance content (DP) SDK's bottom control layer (not served by any registry):
// a play/pause button and a full screen switch at the bottom of the video.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.sdk.PlayerEvent;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;

public class BottomLayer extends DPLayer {

    private final TextView play;
    private final TextView fullScreen;

    public BottomLayer(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        play = button(context, "暂停");
        fullScreen = button(context, "全屏");
        bar.addView(play);
        bar.addView(fullScreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.I丨L();
                }
            }
        });
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.IL1Iii(PlayerEvent.obtain(player.isFullScreen() ? 5001 : 5000));
                }
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    @Override
    public void onPlayerEvent(int event, long value) {
        if (event == DPPlayerView.EVENT_PLAY) {
            play.setText("暂停");
        } else if (event == DPPlayerView.EVENT_PAUSE || event == DPPlayerView.EVENT_COMPLETE) {
            play.setText("播放");
        } else if (event == DPPlayerView.EVENT_FULL_SCREEN) {
            fullScreen.setText("退出全屏");
        } else if (event == DPPlayerView.EVENT_NORMAL_SCREEN) {
            fullScreen.setText("全屏");
        }
    }
}
