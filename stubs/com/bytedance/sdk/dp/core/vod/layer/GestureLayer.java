// Stand-in for the ByteDance content (DP) SDK's gesture layer (not served by any registry): a tap
// on the video plays or pauses it.
package com.bytedance.sdk.dp.core.vod.layer;

import android.content.Context;
import android.view.View;

public class GestureLayer extends DPLayer {

    public GestureLayer(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.I丨L();
                }
            }
        });
    }
}
