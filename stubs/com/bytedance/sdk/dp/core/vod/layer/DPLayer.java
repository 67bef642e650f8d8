// Stand-in for the ByteDance content (DP) SDK's player layer base (not served by any registry): a
// view over a DPPlayerView told what the player does (the DPPlayerView event codes).
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.core.vod.DPPlayerView;

public abstract class DPLayer extends FrameLayout {

    protected DPPlayerView player;

    public DPLayer(Context context) {
        super(context);
    }

    public void attach(DPPlayerView player) {
        this.player = player;
    }

    public void onPlayerEvent(int event, long value) {
    }
}
